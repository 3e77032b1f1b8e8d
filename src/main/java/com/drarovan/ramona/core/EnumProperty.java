package com.drarovan.ramona.core;

/**
 * Handle on a enum property of an object.
 */
public class EnumProperty extends Property
{
	/**
	 * Reading, writing and listening all come from Property; this class adds no behaviour.
	 */
	public EnumProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
