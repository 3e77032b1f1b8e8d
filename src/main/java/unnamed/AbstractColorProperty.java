/*
 * Describes one colour property of a model object for reading, writing, copying and undo. The base
 * getValue, setValue, listener methods and createColorProperty all throw, so a subclass overrides
 * the ones its callers reach. setStoredValue and setValueInternal both forward to setValue, so
 * overriding setValue and getValue alone is enough for reading, copying, defaults and applyValue
 * to work. A null colour is left out when writing.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.core.ColorProperty;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A colour property of a model class, with a default colour. The chains of accessor names (see
 * SchemaProperty): write the field: setStoredValue; set, telling the listeners: setValue; change:
 * setValueInternal, then setValue.
 */
public abstract class AbstractColorProperty extends SchemaProperty implements com.drarovan.ramona.core.ValueDescriptor {
    protected AbstractColorProperty(String name, int id, boolean required, Color defaultValue) {
        super(name, id, required);
        this.defaultValue = defaultValue;
    }

    public Color getDefaultValue() {
        return defaultValue;
    }

    public Color getValue(CoreBinding owner) {
        // Throws unless overridden; getRawValue, writeValue and copyValue all depend on it.
        throw unsupported("read");
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public com.drarovan.ramona.undo.UndoEntry createChange(String path, Object oldValue, Object newValue) {
        return new com.drarovan.ramona.undo.ColorAttributeChange(path, (Color) oldValue, (Color) newValue);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // Casts the generic value, so any non-null object that is not a Color throws
        // ClassCastException.
        setValue(owner, (Color) value);
    }

    public void setStoredValue(CoreBinding owner, Color value) {
        // Forwards to setValue by default, so reads, copies and defaults all end in setValue
        // unless a subclass overrides this.
        setValue(owner, value);
    }

    public void setValue(CoreBinding owner, Color value) {
        throw unsupported("set");
    }

    public void setValueInternal(CoreBinding owner, Color value) {
        setValue(owner, value);
    }

    public void addListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public void removeListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    /** The value as a property handle of owner. */
    public ColorProperty createColorProperty(CoreBinding owner) {
        throw unsupported("show");
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.COLOR;
    }

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                          CoreBinding owner)
        throws CannotConvertTypeException, ScannerException, UnexpectedTokenException, ValueOutOfRangeException,
               IOException {
        // A mismatched serial type is refused before anything is read from the reader.
        if (type != SerialType.COLOR) {
            throw new CannotConvertTypeException(type, SerialType.COLOR);
        }
        setStoredValue(owner, reader.readColor());
    }

    @Override
    public void writeValue(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        Color value = getValue(owner);
        // A null colour writes nothing, not even the key, so the property is absent from the
        // output.
        if (value == null) {
            return;
        }
        writer.writeProperty(getKey(), SerialType.COLOR);
        writer.writeColor(value);
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        // Copies through the stored write; a null source colour is passed on as null.
        setStoredValue(target, getValue(source));
    }

    /** The value stays as it was read or set (see StringProperty.reset). */
    @Override
    public void reset(CoreBinding owner) {
    }

    @Override
    public void applyDefault(CoreBinding owner) {
        // The default may itself be null, and then writeValue leaves the property out until
        // another colour is set.
        setStoredValue(owner, defaultValue);
    }

    private final Color defaultValue;
}
