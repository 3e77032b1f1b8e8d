package com.drarovan.ramona.core;

/**
 * Handle on a string property of an object.
 */
public class StringProperty extends Property
{
	public StringProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
