/*
 * Describes one boolean property of a model object for reading, writing, copying and undo, while
 * subclasses supply the accessors that keep the value in the owner. Reading a document, copying
 * and applying the default go through setRawValue, which writes without notifying. applyValue goes
 * through updateValue, which tells the listeners. Values pass through the generic methods boxed as
 * Boolean.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.SettableValue;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A boolean property of a generated class (as the master device descriptors write it): the value
 * is kept in the owner object.
 */
public abstract class AbstractBooleanParameter extends SchemaProperty {
    protected AbstractBooleanParameter(String name, int id, boolean required, boolean defaultValue) {
        super(name, id, required);
        this.defaultValue = defaultValue;
    }

    public abstract boolean getValue(CoreBinding owner);

    @Override
    public Object getRawValue(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public com.drarovan.ramona.undo.UndoEntry createChange(String path, Object oldValue, Object newValue) {
        return new com.drarovan.ramona.undo.BooleanAttributeChange(path, (Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // Unboxes the generic value, so it must be a non-null Boolean.
        updateValue(owner, (Boolean) value);
    }

    /** Writes the field without telling anyone (reading a document). */
    public abstract void setRawValue(CoreBinding owner, boolean value);

    /** Changes the value and tells the listeners. */
    public abstract void updateValue(CoreBinding owner, boolean value);

    public abstract SettableValue getSettable(CoreBinding owner);

    public abstract ObservableValue getObservable(CoreBinding owner);

    public abstract ValueHandle getHandle(CoreBinding owner);

    public abstract void addListener(CoreBinding owner, ValueListener listener);

    public abstract void removeListener(CoreBinding owner, ValueListener listener);

    /** A new object starts with the default. */
    @Override
    public void applyDefault(CoreBinding owner) {
        // Uses the raw write so that setting up a new object notifies no listener.
        setRawValue(owner, defaultValue);
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.BOOLEAN;
    }

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type, CoreBinding binding)
        throws CannotConvertTypeException, ScannerException, UnexpectedTokenException, IOException {
        // A mismatched serial type is refused before anything is read from the reader.
        if (type != SerialType.BOOLEAN) throw new CannotConvertTypeException(type, SerialType.BOOLEAN);
        setRawValue(binding, reader.readBoolean());
    }

    @Override
    public void writeValue(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // Writes the key and type tag first, then the value; since getValue returns a primitive,
        // the property is written every time.
        writer.writeProperty(getKey(), SerialType.BOOLEAN);
        writer.writeBoolean(getValue(binding));
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state, CoreBinding root) {
        // Copies the source's current value into the target without notifying; the policy, state
        // and root play no part for a primitive.
        setRawValue(target, getValue(source));
    }

    /** A boolean keeps nothing while it is read. */
    @Override
    public void reset(CoreBinding binding) {
    }

    /**
     * Fixed at construction; only applyDefault reads it.
     */
    private final boolean defaultValue;
}
