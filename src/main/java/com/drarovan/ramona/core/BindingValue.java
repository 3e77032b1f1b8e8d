package com.drarovan.ramona.core;

/**
 * A value that can be set on a binding.
 */
public interface BindingValue
{
}
