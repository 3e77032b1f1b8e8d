package com.drarovan.ramona.core;

/**
 * Handle on a color property of an object.
 */
public class ColorProperty extends Property
{
	/**
	 * This only passes owner and descriptor through to Property.
	 */
	public ColorProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
