package com.drarovan.ramona.core;

/**
 * A handle on a boolean value.
 */
public interface BooleanValueHandle extends ValueHandle, ReadableValue
{
}
