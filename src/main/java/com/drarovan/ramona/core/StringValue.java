package com.drarovan.ramona.core;

/**
 * A string value of an object.
 */
public interface StringValue extends SettableValueModel, SimpleValueModel, ValueHandle, StringValueSource
{
}
