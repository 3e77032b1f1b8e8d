package com.drarovan.ramona.core;

/**
 * Describes object-valued state.
 */
public interface ObjectStateDescriptor
{
}
