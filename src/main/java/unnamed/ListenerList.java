package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one value of one object. A change is delivered once to every listener that was
 * registered when the change was fired; listeners may add or remove listeners while being told.
 */
public class ListenerList
{
	private final List<ValueListener> listeners = new ArrayList<> (2);

	public void addListener (final ValueListener listener)
	{
		assert Asserts.check (listener != null);
		// Duplicates are kept: a listener added twice is told twice and needs two removals.
		listeners.add (listener);
	}

	/**
	 * Removes one registration of the listener; a listener that is not registered is ignored.
	 */
	public void removeListener (final ValueListener listener)
	{
		listeners.remove (listener);
	}

	public int getListenerCount ()
	{
		return listeners.size ();
	}

	/**
	 * Tells every listener that the value behind the source changed from oldValue to newValue.
	 */
	@SuppressWarnings ("unchecked")
	public void fireValueChanged (final Object source, final Object newValue, final Object oldValue)
	{
		// With no listeners, no Event is made at all.
		if (listeners.isEmpty ())
			return;
		final Event event = new Event (source, newValue, oldValue);
		// The array snapshot lets listeners change the list mid-delivery without a
		// ConcurrentModificationException.
		for (final ValueListener listener : listeners.toArray (new ValueListener[0]))
			listener.eventOccurred (event);
	}
}
