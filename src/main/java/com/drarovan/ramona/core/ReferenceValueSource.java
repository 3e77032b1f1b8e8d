package com.drarovan.ramona.core;

/**
 * A value source whose value refers to objects.
 */
public interface ReferenceValueSource extends ValueSource
{
}
