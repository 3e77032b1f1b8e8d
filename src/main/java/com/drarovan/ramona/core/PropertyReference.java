package com.drarovan.ramona.core;

/**
 * Handle on a property of an object that refers to another object.
 */
public class PropertyReference extends Property implements Reference, ValueReference, ObjectReference
{
	public PropertyReference (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
