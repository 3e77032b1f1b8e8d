/*
 * Checks a string property handle built on a hand-written value descriptor that keeps the value in
 * a field and fires changes through the owner's listener list. A change made through one handle
 * must reach listeners added through another handle on the same object, and the event source must
 * equal the listening handle. Disposing the handle must remove its listener, and later sets must
 * change the value without notifying.
 */
package com.drarovan.ramona.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.Event;
import unnamed.ListenerList;
import unnamed.ValueListener;

class PropertyTest
{
	/** An object with one string field, kept the way the generated model classes keep theirs. */
	static final class Named extends CoreBinding
	{
		String name = "";
		final ListenerList listeners = new ListenerList ();
	}

	static final ValueDescriptor NAME = new ValueDescriptor ()
	{
		@Override
		public Object getRawValue (final CoreBinding owner)
		{
			return ((Named) owner).name;
		}

		@Override
		public void applyValue (final CoreBinding owner, final Object value)
		{
			final Named named = (Named) owner;
			final String old = named.name;
			// An equal value returns early, so setting the same text fires no event. The old value
			// is read before the field is overwritten so that the event can carry it.
			if (old.equals (value))
				return;
			named.name = (String) value;
			// The event source is a new handle, so the equality check on the source below depends
			// on handles for the same object and descriptor comparing equal.
			named.listeners.fireValueChanged (new StringProperty (owner, this), value, old);
		}

		@Override
		public void addListener (final CoreBinding owner, final ValueListener listener)
		{
			((Named) owner).listeners.addListener (listener);
		}

		@Override
		public void removeListener (final CoreBinding owner, final ValueListener listener)
		{
			((Named) owner).listeners.removeListener (listener);
		}
	};

	@Test
	void handleFollowsItsObjectAndLetsGoWhenDisposed ()
	{
		final Named object = new Named ();
		final StringProperty handle = new StringProperty (object, NAME);
		final List<Event> told = new ArrayList<> ();
		handle.addListener (e -> told.add ((Event) e));

		new StringProperty (object, NAME).setValue ("Init");
		assertEquals ("Init", handle.getValue ());
		assertEquals (1, told.size ());
		assertEquals (handle, told.get (0).getSource ());

		handle.dispose ();
		handle.dispose ();
		// Disposing twice must leave no listener on the object and must not fail.
		assertEquals (0, object.listeners.getListenerCount ());
		handle.setValue ("Bass");
		assertEquals ("Bass", handle.getValue ());
		assertEquals (1, told.size ());
	}
}
