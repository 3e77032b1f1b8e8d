package com.drarovan.ramona.core;

/**
 * A handle on one value of one object, through which the value is observed.
 */
public interface ValueHandle extends ObservableValue
{
}
