package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.XLine;

/**
 * A view that may draw a line at a position (DrawXLine): the flag, and whether the line shows
 * along x and along y. Changing the flag tells the listeners with an Event of the new flag.
 */
public class LineBinding extends CoreBinding {
    /** The flag; the descriptor writes it directly. */
    boolean reset;

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean value) {
        boolean old = reset;
        reset = value;
        // Listeners hear only real changes; setting the same flag again fires nothing.
        if (old != value) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    public boolean isVisibleX() {
        return visibleX;
    }

    /**
     * The visibility setters tell no listener; only the flag is observed.
     */
    public void setVisibleX(boolean value) {
        visibleX = value;
    }

    public boolean isVisibleY() {
        return visibleY;
    }

    public void setVisibleY(boolean value) {
        visibleY = value;
    }

    public XLine getLine() {
        return line;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private boolean visibleX;
    private boolean visibleY;
    /**
     * Declared before line, so listeners is already set when line's handle is built with this.
     */
    private final ListenerList listeners = new ListenerList();
    /**
     * The handle's setter casts to Boolean, so a value of any other type throws
     * ClassCastException.
     */
    private final FieldHandle line = new FieldHandle(this, new FieldDescriptor<LineBinding>(LineBinding::isReset,
        (b, v) -> b.setReset((Boolean) v), LineBinding::addListener, LineBinding::removeListener));
}
