package com.drarovan.ramona.core;

/**
 * The assertion helper. Every call sits inside an {@code assert} statement, so none of it runs
 * unless assertions are enabled:
 * <pre>assert Asserts.check(binding != null);</pre>
 */
public final class Asserts
{
	/**
	 * There are no instances; only the static checks are used.
	 */
	private Asserts ()
	{
	}

	/**
	 * Returns the condition, so that the surrounding assert fails when it is false.
	 */
	public static boolean check (final boolean condition)
	{
		return condition;
	}

	/**
	 * Like {@link #check(boolean)}, but a false condition fails with the given message.
	 */
	public static boolean check (final boolean condition, final String message)
	{
		// It throws instead of returning false, so that the message reaches the AssertionError.
		if (!condition)
			throw new AssertionError (message);
		return true;
	}

	/**
	 * Marks a place that must not be reached: always fails with the given message.
	 */
	public static boolean check (final String message)
	{
		// This never returns normally; the boolean return type only lets the call sit inside an
		// assert.
		throw new AssertionError (message);
	}
}
