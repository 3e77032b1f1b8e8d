/*
 * Tests ListenerList dispatch: each added listener receives one Event per fireValueChanged call,
 * carrying the source and new value. A listener may also remove itself inside its own callback
 * while the other listeners are still told.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ListenerListTest
{
	@Test
	void changeReachesEachListenerOnce ()
	{
		final ListenerList list = new ListenerList ();
		final List<Event> first = new ArrayList<> ();
		final List<Event> second = new ArrayList<> ();
		list.addListener (e -> first.add ((Event) e));
		list.addListener (e -> second.add ((Event) e));

		final Object property = new Object ();
		// Arguments are source, new value and old value; getValue is expected to equal the new
		// value.
		list.fireValueChanged (property, 0.5f, 0.25f);

		assertEquals (1, first.size ());
		assertEquals (1, second.size ());
		assertSame (property, first.get (0).getSource ());
		assertEquals (0.5f, first.get (0).getNewValue ());
		assertEquals (0.5f, first.get (0).getValue ());
	}

	@Test
	void listenerMayRemoveItselfWhileBeingTold ()
	{
		final ListenerList list = new ListenerList ();
		final List<Object> told = new ArrayList<> ();
		final ValueListener<Event> once = new ValueListener<> ()
		{
			@Override
			public void eventOccurred (final Event event)
			{
				told.add (event.getValue ());
				list.removeListener (this);
			}
		};
		list.addListener (once);
		list.addListener (e -> told.add (((Event) e).getValue ()));

		list.fireValueChanged (this, "a", null);
		list.fireValueChanged (this, "b", "a");

		assertEquals (1, list.getListenerCount ());
		// Three entries: both listeners hear "a", then only the second hears "b", because the
		// first removed itself during the first dispatch.
		assertEquals (3, told.size ());
		assertEquals ("a", told.get (0));
	}
}
