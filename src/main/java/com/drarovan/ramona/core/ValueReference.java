package com.drarovan.ramona.core;

/**
 * A reference held as a value.
 */
public interface ValueReference
{
}
