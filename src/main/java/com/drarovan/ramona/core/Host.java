package com.drarovan.ramona.core;

/**
 * Whatever hosts a part of the model (a rack, a panel) and can be asked for it.
 */
public interface Host
{
}
