package com.drarovan.ramona.core;

/**
 * A reference to the context a value is read in.
 */
public interface ContextRef
{
}
