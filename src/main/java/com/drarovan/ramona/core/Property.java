package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueListener;

/**
 * A handle on one property of one object: the owner and the property's descriptor. It reads and
 * changes the owner's current value, and listeners added through it are registered with the owner
 * until they are removed or the handle is disposed.
 * <p>
 * Handles are made afresh whenever one is asked for, and an object fires changes with a fresh
 * handle as the event source, so two handles are equal when they have the same owner and
 * descriptor.
 */
public abstract class Property implements ValueSource, Member
{
	private final CoreBinding owner;
	private final ValueDescriptor descriptor;
	/**
	 * Listeners registered through this handle, so dispose removes just these from the owner.
	 */
	private final List<ValueListener> listeners = new ArrayList<> (1);

	protected Property (final CoreBinding owner, final ValueDescriptor descriptor)
	{
		assert Asserts.check (owner != null);
		assert Asserts.check (descriptor != null);
		this.owner = owner;
		this.descriptor = descriptor;
	}

	/**
	 * The object whose property this is.
	 */
	@Override
	public CoreBinding getParent ()
	{
		return owner;
	}

	public ValueDescriptor getDescriptor ()
	{
		return descriptor;
	}

	public Object getValue ()
	{
		return descriptor.getRawValue (owner);
	}

	public void setValue (final Object value)
	{
		descriptor.applyValue (owner, value);
	}

	public void addListener (final ValueListener listener)
	{
		descriptor.addListener (owner, listener);
		// Registered with the owner first, then remembered; a listener added twice is kept twice
		// here.
		listeners.add (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		// Only a listener added through this handle is removed from the owner; others stay
		// registered.
		if (listeners.remove (listener))
			descriptor.removeListener (owner, listener);
	}

	/**
	 * Removes from the owner every listener still registered through this handle.
	 */
	public void dispose ()
	{
		for (final ValueListener listener : listeners)
			descriptor.removeListener (owner, listener);
		listeners.clear ();
	}

	@Override
	public boolean equals (final Object other)
	{
		if (this == other)
			return true;
		if (other == null || other.getClass () != getClass ())
			return false;
		final Property that = (Property) other;
		// Owner by identity, descriptor by equals, since every request yields a fresh handle.
		return that.owner == owner && that.descriptor.equals (descriptor);
	}

	@Override
	public int hashCode ()
	{
		// Matches equals: the owner's identity hash combined with the descriptor's own hash.
		return 31 * System.identityHashCode (owner) + descriptor.hashCode ();
	}
}
