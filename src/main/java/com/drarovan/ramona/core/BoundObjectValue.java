package com.drarovan.ramona.core;

/**
 * The object value of a property of one object.
 */
public interface BoundObjectValue extends ObjectValue
{
}
