/*
 * Holds one boolean that can be read and set, and tells its listeners of each change with the new
 * and old value. The boxed get and set pass through to the primitive accessors.
 */
package unnamed;

/** A settable boolean value. */
public class BooleanValue implements BooleanSource {

    public BooleanValue(boolean value) {
        this.value = value;
    }

    public Boolean get() {
        return value;
    }

    public void set(Boolean value) {
        // Unboxes the argument, so passing a null Boolean throws NullPointerException here.
        setBoolValue(value);
    }

    public boolean getBoolValue() {
        return value;
    }

    public void setBoolValue(boolean value) {
        boolean oldValue = this.value;
        this.value = value;
        // Listeners hear only real flips, so setting a true value to true again fires nothing.
        if (oldValue != value) {
            listeners.fireValueChanged(this, value, oldValue);
        }
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();

    /** Volatile because it is set on the event thread and read on others. */
    private volatile boolean value;
}
