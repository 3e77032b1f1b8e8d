package com.drarovan.ramona.core;

/**
 * Handle on a boolean property of an object.
 */
public class BooleanProperty extends Property
{
	public BooleanProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		// This only passes owner and descriptor through to Property.
		super (owner, descriptor);
	}
}
