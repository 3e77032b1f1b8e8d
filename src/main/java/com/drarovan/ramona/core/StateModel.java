package com.drarovan.ramona.core;

/**
 * A piece of state as a model.
 */
public interface StateModel
{
}
