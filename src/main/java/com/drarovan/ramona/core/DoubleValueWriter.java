package com.drarovan.ramona.core;

/**
 * Writes a double value.
 */
public interface DoubleValueWriter
{
}
