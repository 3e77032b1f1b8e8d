package com.drarovan.ramona.core;

/**
 * The state of a slot.
 */
public interface SlotState
{
}
