package com.drarovan.ramona.core;

/**
 * The value held by a slot.
 */
public interface SlotValue
{
}
