package com.drarovan.ramona.core;

/**
 * A slot of the mixer.
 */
public interface MixerSlot extends Slot, SlotState, SlotValue
{
}
