package com.drarovan.ramona.core;

/**
 * A value that can be read.
 */
public interface ReadableValue
{
}
