/*
 * Holds one value and fires a value-changed event, with the new and the old value, to its listener
 * list whenever setValue stores a different value.
 */
package unnamed;

/** A value that tells its listeners when it changes. */
public class StateValue<T> implements com.drarovan.ramona.core.DropEvent<T>, com.drarovan.ramona.core.Binding {

    private final ListenerList listeners = new ListenerList();
    private volatile T value;

    public StateValue(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T newValue) {
        T oldValue = value;
        value = newValue;
        // Compared with equals, null-safe: setting an equal value, or null over null, stores it
        // but fires nothing.
        if (oldValue == null ? newValue != null : !oldValue.equals(newValue)) {
            listeners.fireValueChanged(this, newValue, oldValue);
        }
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }
}
