package com.drarovan.ramona.core;

/**
 * A slot something can be put into.
 */
public interface Slot
{
}
