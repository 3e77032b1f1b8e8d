package com.drarovan.ramona.core;

import unnamed.Invariant;
import unnamed.LocalizedException;

/** The expression of an invariant failed to evaluate for an object; the cause says why. */
public class InvariantCouldNotBeEvaluatedException extends LocalizedException
{
	private final CoreBinding binding;
	private final Invariant invariant;

	public InvariantCouldNotBeEvaluatedException (final CoreBinding binding, final Invariant invariant,
	                                              final Throwable cause)
	{
		super (cause);
		this.binding = binding;
		this.invariant = invariant;
	}

	@Override
	protected Object[] getMessageArguments ()
	{
		// In this order: the object's class name, the invariant's name, the cause's message. The
		// cause must not be null, or this throws.
		return new Object[] { binding.getModelClass ().getName (), invariant.getName (), getCause ().getMessage () };
	}
}
