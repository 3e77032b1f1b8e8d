package com.drarovan.ramona.core;

public class TypedValue {
}
