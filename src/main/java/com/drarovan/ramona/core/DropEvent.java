package com.drarovan.ramona.core;

import unnamed.ValueListener;

/**
 * An observable attribute with one of a set of values (an enum attribute): getValue gives the
 * current constant, and the listeners hear of each change.
 */
public interface DropEvent<T>
{
	T getValue ();

	void setValue (T value);

	/**
	 * Each listener hears of every later change of the value until it is removed.
	 */
	void addListener (ValueListener listener);

	void removeListener (ValueListener listener);
}
