package com.drarovan.ramona.core;

/**
 * The value of a property of one object, as views see it.
 */
public interface ValueModel extends ValueSource
{
}
