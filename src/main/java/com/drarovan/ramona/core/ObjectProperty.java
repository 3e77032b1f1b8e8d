package com.drarovan.ramona.core;

/**
 * Handle on a object property of an object.
 */
public class ObjectProperty extends Property implements BoundObjectValue
{
	/**
	 * All behaviour is inherited from Property; here it is also a BoundObjectValue.
	 */
	public ObjectProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
