package com.drarovan.ramona.core;

/**
 * Handle on a float property of an object.
 */
public class FloatProperty extends Property
{
	/**
	 * Reading, writing and listening all come from Property, keyed by owner and descriptor.
	 */
	public FloatProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
