package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IntValue;

/**
 * The view state of a device chain: its scroll position (ScrollPositionParameter). A change tells
 * the listeners with an Event of the new position.
 */
public class DeviceChainState extends CoreBinding {
    /** The position; the descriptor writes it directly when reading a document. */
    int scrollPosition;

    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int value) {
        // Same as changeScrollPosition.
        changeScrollPosition(value);
    }

    public void changeScrollPosition(int value) {
        int old = scrollPosition;
        // The value is stored even when unchanged, but listeners hear only real changes.
        scrollPosition = value;
        if (old != value) {
            // Listeners get the new position, then the old one.
            listeners.fireValueChanged(this, value, old);
        }
    }

    public IntValue scrollPositionValue() {
        // Returns the same handle on every call.
        return value;
    }

    public void addScrollPositionListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeScrollPositionListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    /**
     * The setter casts to Integer, so a value of another type throws ClassCastException.
     */
    private final FieldHandle value = new FieldHandle(this, new FieldDescriptor<DeviceChainState>(
        DeviceChainState::getScrollPosition, (s, v) -> s.setScrollPosition((Integer) v),
        DeviceChainState::addScrollPositionListener, DeviceChainState::removeScrollPositionListener));
}
