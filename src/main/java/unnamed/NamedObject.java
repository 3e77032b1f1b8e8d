package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.ValueDescriptor;

import java.util.Objects;

/**
 * An object with a name (the owner of the "name" descriptors NameParameter and NameProperty2).
 * Changing the name tells the name listeners with an Event of the new name.
 */
public class NamedObject extends CoreBinding {
    /** The name; the descriptors write it directly when reading a document. */
    String name;

    public String getName() {
        return name;
    }

    /**
     * setName and setNameInternal both only call changeName, so both notify the listeners.
     */
    public void setName(String value) {
        changeName(value);
    }

    public void changeName(String value) {
        // The field is set before listeners fire, so they read the new name. Nothing fires when
        // old and new are equal, null and null included.
        String old = name;
        name = value;
        if (!Objects.equals(old, value)) {
            nameListeners.fireValueChanged(this, value, old);
        }
    }

    public void setNameInternal(String value) {
        changeName(value);
    }

    public void addNameListener(ValueListener listener) {
        nameListeners.addListener(listener);
    }

    public void removeNameListener(ValueListener listener) {
        nameListeners.removeListener(listener);
    }

    /** The name as a value that views can follow. */
    public StringValue nameValue() {
        return nameValue;
    }

    public StringValue getNameValue() {
        return nameValue;
    }

    private final ListenerList nameListeners = new ListenerList();
    private final NameValue nameValue = new NameValue(this);

    private static final class NameValue extends com.drarovan.ramona.core.StringProperty implements StringValue {
        NameValue(NamedObject owner) {
            super(owner, NAME);
        }
    }

    /**
     * Binds the name value to getName, setName and the name listeners. An applied value must be a
     * String, or the cast throws.
     */
    private static final ValueDescriptor NAME = new ValueDescriptor() {
        @Override
        public Object getRawValue(CoreBinding owner) {
            return ((NamedObject) owner).getName();
        }

        @Override
        public void applyValue(CoreBinding owner, Object value) {
            ((NamedObject) owner).setName((String) value);
        }

        @Override
        public void addListener(CoreBinding owner, ValueListener listener) {
            ((NamedObject) owner).addNameListener(listener);
        }

        @Override
        public void removeListener(CoreBinding owner, ValueListener listener) {
            ((NamedObject) owner).removeNameListener(listener);
        }
    };
}
