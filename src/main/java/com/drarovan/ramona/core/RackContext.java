package com.drarovan.ramona.core;

/**
 * Handle on the parameter of an object that gives the context its values are read in.
 */
public class RackContext extends Property implements ContextRef, ValueReader, ValueContext
{
	public RackContext (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}
}
