package com.drarovan.ramona.core;

/**
 * The context values are read in.
 */
public interface ValueContext
{
}
