package com.drarovan.ramona.core;

/**
 * A component object, e.g. of a panel.
 */
public interface Component
{
}
