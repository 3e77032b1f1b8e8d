package com.drarovan.ramona.core;

/**
 * A value holding a list of objects.
 */
public interface ListValue extends ReferenceValueSource
{
}
