package com.drarovan.ramona.core;

/**
 * Handle on a reference property of an object.
 */
public class ReferenceProperty extends Property
{
	/**
	 * Behaviour is Property's: reads, writes and listeners all go through the descriptor.
	 */
	public ReferenceProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
