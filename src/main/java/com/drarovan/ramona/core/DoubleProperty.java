package com.drarovan.ramona.core;

/**
 * Handle on a double property of an object.
 */
public class DoubleProperty extends Property implements BoundDoubleValue, DoubleValueModel
{
	public DoubleProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		// This only passes owner and descriptor through to Property.
		super (owner, descriptor);
	}
}
