package com.drarovan.ramona.core;

/**
 * The double value of a property of one object.
 */
public interface BoundDoubleValue extends DoubleValue
{
}
