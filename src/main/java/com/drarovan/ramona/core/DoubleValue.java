package com.drarovan.ramona.core;

/**
 * A double value of an object.
 */
public interface DoubleValue extends ValueModel, ValueHandle
{
}
