package com.drarovan.base.extension.generator;

public class ExtensionTemplates {
}
