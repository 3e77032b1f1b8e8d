package unnamed;

/**
 * Observer of a value or an event source; told once per change or event.
 */
public interface ValueListener<T>
{
	/**
	 * Receives the event object the source fires, typed by T.
	 */
	void eventOccurred (T event);
}
