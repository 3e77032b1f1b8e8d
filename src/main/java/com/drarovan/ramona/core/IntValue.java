package com.drarovan.ramona.core;

/**
 * An integer value of an object.
 */
public interface IntValue extends ValueModel, ValueHandle
{
}
