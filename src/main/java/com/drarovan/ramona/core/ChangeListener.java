package com.drarovan.ramona.core;

/**
 * Listens to the changes made through a root state.
 */
public interface ChangeListener
{
}
