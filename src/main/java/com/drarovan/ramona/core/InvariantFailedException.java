/*
 * Reports an object that breaks an invariant of its class, keeping both so their names can become
 * message arguments.
 */
package com.drarovan.ramona.core;

import unnamed.Invariant;
import unnamed.LocalizedException;

/** An object does not meet an invariant of its class. */
public class InvariantFailedException extends LocalizedException
{
	private final CoreBinding binding;
	private final Invariant invariant;

	public InvariantFailedException (final CoreBinding binding, final Invariant invariant)
	{
		this.binding = binding;
		this.invariant = invariant;
	}

	@Override
	protected Object[] getMessageArguments ()
	{
		// Class name first, invariant name second; the binding's getModelClass must not return
		// null here.
		return new Object[] { binding.getModelClass ().getName (), invariant.getName () };
	}
}
