package com.drarovan.ramona.core;

import unnamed.BaseValueType;

/**
 * A reference to one value of one object: the object and the value's type.
 */
public interface ValueRef
{
	/**
	 * The type of the referenced value; getParent gives the object holding it.
	 */
	BaseValueType getValueType ();

	CoreBinding getParent ();
}
