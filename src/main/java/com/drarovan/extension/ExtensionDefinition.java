package com.drarovan.extension;

public class ExtensionDefinition {
}
