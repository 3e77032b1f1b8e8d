package com.drarovan.ramona.core;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * The state of one copy of an object tree: which copy was made of which source object, so that
 * properties referring to a copied source can refer to its copy instead. It can be reused after
 * reset.
 */
public final class CopyState implements CopyPlan
{
	/**
	 * The map compares by identity, so two equal but distinct objects count as separate sources.
	 */
	private final Map<CoreBinding, CoreBinding> copies = new IdentityHashMap<> ();
	private boolean finished;

	/**
	 * Records target as the copy of source; each source is copied once per copy.
	 */
	public void register (final CoreBinding target, final CoreBinding source)
	{
		assert Asserts.check (!finished);
		// Without this check, a second put would replace the first copy, and references would go
		// to the later one.
		assert Asserts.check (!copies.containsKey (source));
		copies.put (source, target);
	}

	/**
	 * The copy made of source, or null if source is not part of this copy.
	 */
	public CoreBinding getCopy (final CoreBinding source)
	{
		return copies.get (source);
	}

	/**
	 * Ends the copy; no object is registered after this.
	 */
	public void finish ()
	{
		finished = true;
	}

	public void reset ()
	{
		// Both the map and the flag are cleared, so the same state can serve the next copy.
		copies.clear ();
		finished = false;
	}
}
