package unnamed;

/**
 * One value that listeners follow: each change reaches them as an Event with the new value.
 */
public class ObservableSlot<T>
{
    public ObservableSlot(final T value)
    {
        this.value = value;
    }

    public T getValue()
    {
        return value;
    }

    public void setValue(final T value)
    {
        final T old = this.value;
        // Compares by identity: an equal but distinct value still notifies, and setting the same
        // instance again does not.
        if (old != value)
        {
            // Stored before firing, so listeners reading getValue see the new value.
            this.value = value;
            listeners.fireValueChanged(this, value, old);
        }
    }

    public void addListener(final ValueListener listener)
    {
        listeners.addListener(listener);
    }

    public void removeListener(final ValueListener listener)
    {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    private T value;
}
