package com.drarovan.ramona.core;

/**
 * Integer state of an object.
 */
public interface IntState extends StateModel, StateView, StateDescriptor
{
}
