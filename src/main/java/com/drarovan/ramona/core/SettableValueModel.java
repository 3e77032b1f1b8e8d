package com.drarovan.ramona.core;

/**
 * A value model that can be set.
 */
public interface SettableValueModel extends ValueModel
{
}
