package com.drarovan.ramona.core;

/**
 * An observable value holding an object.
 */
public interface ObjectValue extends ReferenceValueSource
{
}
