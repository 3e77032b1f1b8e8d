package com.drarovan.ramona.core;

/**
 * Reads a double value.
 */
public interface DoubleValueReader
{
}
