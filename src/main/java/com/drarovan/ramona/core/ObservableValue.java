package com.drarovan.ramona.core;

/**
 * A value whose changes can be observed.
 */
public interface ObservableValue
{
}
