package com.drarovan.ramona.core;

/**
 * A part of the object tree: an object, or a member of one. Its parent is the object that holds
 * it, null at a root.
 */
public interface Element
{
	/**
	 * Null only at a root; otherwise the object one level up that holds this element.
	 */
	CoreBinding getParent ();
}
