package com.drarovan.ramona.core;

import unnamed.TextValue;

/**
 * Handle on a string property of an object; a label can show it as its text.
 */
public class StringProperty extends Property implements TextValue
{
	public StringProperty (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		super (owner, descriptor);
	}

	@Override
	public String getText ()
	{
		// Null stays null; a value that is not a String throws ClassCastException.
		return (String) getValue ();
	}
}
