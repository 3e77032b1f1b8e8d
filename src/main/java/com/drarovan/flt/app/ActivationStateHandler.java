package com.drarovan.flt.app;

public class ActivationStateHandler {
}
