package com.drarovan.ramona.core;

/**
 * An object of the model. Every object is backed by a binding, which holds its identity, its place
 * in the object tree and its state.
 */
public interface CoreObject extends Element
{
	/**
	 * A CoreBinding returns itself.
	 */
	CoreBinding getBinding ();

	/**
	 * This becomes false once the object is disposed.
	 */
	boolean isValid ();

	/**
	 * How the object is held by its parent.
	 */
	ParentLink getParentLink ();

	/**
	 * The parent link, for a relationship that takes the object in.
	 */
	ParentLink editParentLink ();

	/**
	 * The class of the object in the model schema.
	 */
	unnamed.ModelClass getModelClass ();
}
