package com.drarovan.ramona.core;

import unnamed.ValueListener;

/**
 * The descriptor side of a property, as a property handle uses it: reads, changes and observes the
 * property's value on a given object. The model's value-property descriptors provide it.
 */
public interface ValueDescriptor
{
	/**
	 * The value on owner as an object (a number boxed). The descriptors' getValue returns the value
	 * in its own type (int, double, boolean...), so the generic read has this name.
	 */
	Object getRawValue (CoreBinding owner);

	/**
	 * Changes the value on owner, telling the owner's listeners of this property.
	 */
	void applyValue (CoreBinding owner, Object value);

	/**
	 * Listens to this property on owner; applyValue tells such listeners of each change.
	 */
	void addListener (CoreBinding owner, ValueListener listener);

	/**
	 * Undoes addListener for the same owner and listener.
	 */
	void removeListener (CoreBinding owner, ValueListener listener);
}
