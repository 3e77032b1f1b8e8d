package com.drarovan.ramona.core;

/**
 * String state of an object.
 */
public interface StringState extends StateModel, StateView, StateDescriptor
{
}
