package unnamed;

/**
 * The notes a device plays, as a stream of note activity events to its listeners.
 */
public class NoteActivity
{
    public void addListener(final ValueListener listener)
    {
        listeners.add(listener);
    }

    public void removeListener(final ValueListener listener)
    {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    public void fire(final NoteActivityEvent event)
    {
        // Iterates over a snapshot, so a listener may add or remove listeners while an event is
        // delivered.
        for (final ValueListener listener : listeners.toArray(new ValueListener[0]))
            listener.eventOccurred(event);
    }

    /**
     * Copy-on-write, so adding or removing from another thread is possible while fire runs.
     */
    private final java.util.List<ValueListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
}
