package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The event listeners of one model parameter. An event is delivered once to every listener that
 * was registered when it was fired.
 */
public class EventListeners
{
	private final List<ValueListener> listeners = new ArrayList<> (2);

	public void addListener (final ValueListener listener)
	{
		listeners.add (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		// Removes only the first match, so a listener added twice still hears each event once
		// more.
		listeners.remove (listener);
	}

	@SuppressWarnings ("unchecked")
	public void fireEvent (final ParameterEvent event)
	{
		// Iterates over a snapshot. Listeners added or removed during delivery do not change who
		// gets this event, and the loop cannot fail with ConcurrentModificationException.
		for (final ValueListener listener : listeners.toArray (new ValueListener[0]))
			listener.eventOccurred (event);
	}
}
