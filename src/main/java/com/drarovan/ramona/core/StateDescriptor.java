package com.drarovan.ramona.core;

/**
 * Describes a piece of state.
 */
public interface StateDescriptor
{
}
