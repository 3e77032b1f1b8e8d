package com.drarovan.ramona.core;

/**
 * A value chosen from options.
 */
public interface OptionsValue
{
}
