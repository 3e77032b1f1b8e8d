package com.drarovan.ramona.core;

import com.drarovan.ramona.serial.WriteOptions;

import unnamed.Association;
import unnamed.PropertyScope;

/**
 * Questions about objects of a tree that the undo history asks before it records them.
 */
public final class Bindings
{
	private Bindings ()
	{
	}

	/**
	 * Changes of an object can be tracked while it is valid (not disposed).
	 */
	public static boolean isTrackable (final CoreBinding object)
	{
		return object.isValid ();
	}

	/**
	 * Putting value into role can be recorded unless role owns its targets and value is owned
	 * elsewhere already.
	 */
	public static boolean canRecord (final Association role, final CoreBinding value)
	{
		// A strong role owns its targets, so an object that already has a parent cannot be
		// recorded into it.
		return role.getScope () != PropertyScope.STRONG || value.getParent () == null;
	}

	/**
	 * The nearest object from target up to root that has a managed id, or root: a recorded change
	 * names that object by its id and target by the path from it.
	 */
	public static CoreBinding findRecordRoot (final CoreBinding target, final CoreBinding root, final WriteOptions options)
	{
		assert Asserts.check (target == root || target.isDescendantOf (root));
		CoreBinding b = target;
		// The walk stops at root even when root's id is 0; the assert guarantees that root lies on
		// the way up.
		while (b != root && b.getObjectId () == 0)
			b = b.getParent ();
		return b;
	}

	/**
	 * Runs the action as an edit of the document's tree once the edit open there has ended (at once
	 * if none is open).
	 */
	public static void execute (final CoreBinding document, final String description, final Runnable action)
	{
		CoreBinding root = document;
		// Climbing to the top means any object of the document reaches the same root state.
		while (root.getParent () != null)
			root = root.getParent ();
		RootState.of (root).schedule (action);
	}
}
