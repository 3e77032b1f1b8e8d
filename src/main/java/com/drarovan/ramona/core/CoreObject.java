package com.drarovan.ramona.core;

/**
 * An object of the model. Every object is backed by a binding, which holds its identity, its place
 * in the object tree and its state.
 */
public interface CoreObject
{
	CoreBinding getBinding ();

	boolean isValid ();
}
