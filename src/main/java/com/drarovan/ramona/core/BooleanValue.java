package com.drarovan.ramona.core;

/**
 * A boolean value of an object.
 */
public interface BooleanValue extends ValueModel, ValueHandle, ValueTarget, SettableValue
{
}
