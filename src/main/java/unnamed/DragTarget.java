package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The items a drag is over and the value set it shows on them, null while it shows none. Views
 * listen to it to draw the preview.
 */
public class DragTarget
{
    public DragTarget(final Collection<?> items)
    {
        // A copy: later changes to the caller's collection don't show, and the list can't be
        // changed.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<Object> getItems()
    {
        return items;
    }

    public ValueSet getValue()
    {
        return value;
    }

    public void setValue(final ValueSet value)
    {
        final ValueSet old = this.value;
        // Compared by identity, not equals, so a distinct but equal ValueSet still fires.
        if (old != value)
        {
            // Set before firing, so the listeners read the new value.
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

    private final List<Object> items;
    private final ListenerList listeners = new ListenerList();
    private ValueSet value;
}
