package com.drarovan.ramona.core;

/**
 * A value source holding a string.
 */
public interface StringValueSource extends ValueSource
{
}
