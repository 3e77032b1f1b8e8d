package com.drarovan.ramona.core;

/**
 * Object-valued state of an object.
 */
public interface ObjectState extends StateModel, StateView, ObjectStateDescriptor
{
}
