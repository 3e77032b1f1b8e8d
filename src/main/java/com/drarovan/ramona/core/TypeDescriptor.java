package com.drarovan.ramona.core;

/**
 * Describes a type of the model (a class of objects, or a value type).
 */
public interface TypeDescriptor
{
}
