package com.drarovan.ramona.core;

/**
 * A view on a piece of state.
 */
public interface StateView
{
}
