package com.drarovan.ramona.core;

/**
 * A long value of an object.
 */
public interface LongValue extends ValueHandle, SettableValue
{
}
