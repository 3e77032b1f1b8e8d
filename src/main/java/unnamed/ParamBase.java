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
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.SimpleValueModel;
import com.drarovan.ramona.core.ValueTarget;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A boolean property of a model class, with a default. The chains of accessor names (see
 * SchemaProperty):
 * <ul>
 * <li>write the field without telling anyone: setFieldValue, storeValue, then setValue;</li>
 * <li>set, telling the listeners: setValue, applyValue, setValueSilently; change: changeValue,
 * setEditing, then setValue.</li>
 * </ul>
 */
public abstract class ParamBase extends SchemaProperty {
    protected ParamBase(String name, int id, boolean required, boolean defaultValue) {
        super(name, id, required);
        this.defaultValue = defaultValue;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public boolean getValue(CoreBinding owner) {
        // Every read goes through here: getRawValue, writeValue and copyValue all throw unless a
        // subclass overrides this.
        throw unsupported("read");
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public com.drarovan.ramona.undo.UndoEntry createChange(String path, Object oldValue, Object newValue) {
        // Both values must be Booleans or null; any other object throws ClassCastException.
        return new com.drarovan.ramona.undo.BooleanAttributeChange(path, (Boolean) oldValue, (Boolean) newValue);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // Goes through setObjectValue. The cast there and the unboxing into setValue(owner,
        // boolean) mean a null value throws NullPointerException.
        setObjectValue(owner, value);
    }

    public void setFieldValue(CoreBinding owner, boolean value) {
        storeValue(owner, value);
    }

    /** The end of the chain: a descriptor without a raw write sets the value. */
    public void storeValue(CoreBinding owner, boolean value) {
        // With nothing overridden, every setter ends at setValueSilently, so a subclass must
        // override at least one link of the chain.
        setValue(owner, value);
    }

    public void setValue(CoreBinding owner, boolean value) {
        // A boolean argument picks applyValue(owner, boolean), not the Object form, so this does
        // not loop back through setObjectValue.
        applyValue(owner, value);
    }

    public void applyValue(CoreBinding owner, boolean value) {
        setValueSilently(owner, value);
    }

    /** Sets the value without recording it for undo. */
    public void setValueSilently(CoreBinding owner, boolean value) {
        throw unsupported("set");
    }

    public void changeValue(CoreBinding owner, boolean value) {
        setEditing(owner, value);
    }

    public void setEditing(CoreBinding owner, boolean value) {
        // changeValue ends in the same setValue as a plain set; nothing here records for undo.
        setValue(owner, value);
    }

    public void setDefaultValue(CoreBinding owner, boolean value) {
        // Sets the owner's value only; the descriptor's own default is left as it is.
        setValue(owner, value);
    }

    public void setAltValue(CoreBinding owner, boolean value) {
        changeValue(owner, value);
    }

    public void addListener(CoreBinding owner, ValueListener listener) {
        // The ValueListener argument picks the setValue overload that follows the value.
        setValue(owner, listener);
    }

    public void removeListener(CoreBinding owner, ValueListener listener) {
        setDefault(owner, listener);
    }

    /** Follows the value (addListener under its generated name). */
    public void setValue(CoreBinding owner, ValueListener source) {
        throw unsupported("follow");
    }

    /** Stops following the value (removeListener under its generated name). */
    public void setDefault(CoreBinding owner, ValueListener source) {
        throw unsupported("follow");
    }

    public ValueTarget getValueTarget(CoreBinding owner) {
        throw unsupported("show");
    }

    public SimpleValueModel getSimpleValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public SettableValueModel getSettableValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    /** Whether the owner class offers the value. */
    public boolean isSupported() {
        // Always true here.
        return true;
    }

    public ParameterType getParameterType() {
        return getType();
    }

    public ParameterType getType() {
        // Overriding getType also changes getParameterType, but not getValueType.
        return PrimitiveType.BOOLEAN;
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.BOOLEAN;
    }

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                          CoreBinding owner)
        throws CannotConvertTypeException, ScannerException, UnexpectedTokenException, IOException {
        // Only a BOOLEAN token is taken; any other type throws, and nothing is written.
        if (type != SerialType.BOOLEAN) {
            throw new CannotConvertTypeException(type, SerialType.BOOLEAN);
        }
        // Reading stores through setFieldValue, the start of the chain that writes without telling
        // anyone.
        setFieldValue(owner, reader.readBoolean());
    }

    @Override
    public void writeValue(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // The key is written before the value.
        writer.writeProperty(getKey(), SerialType.BOOLEAN);
        writer.writeBoolean(getValue(owner));
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        setFieldValue(target, getValue(source));
    }

    /**
     * The value stays as it was read or set: ModelClass.validate resets the value properties when
     * an object is released, also right after a document was read. A new object gets the default
     * through applyDefault.
     */
    @Override
    public void reset(CoreBinding owner) {
    }

    @Override
    public void applyDefault(CoreBinding owner) {
        // A subclass that returns an entry of its field type from getDefaultEntry must also
        // override setObjectDefault, or the Boolean cast throws.
        setObjectDefault(owner, getDefaultEntry());
    }

    private final boolean defaultValue;
    /**
     * The form of a descriptor whose value is an entry of an enumerated field type (getFieldType)
     * instead of a boolean; its default is getDefaultEntry.
     */
    protected ParamBase(String name, int id, boolean required) {
        // This form starts with false as its boolean default.
        this(name, id, required, false);
    }

    /** The value a new owner starts with: the boolean default, or an entry of the field type. */
    public Object getDefaultEntry() {
        return defaultValue;
    }

    /** The enumerated type of the values; a boolean has none. */
    public FieldType getFieldType() {
        return null;
    }

    /** Sets the value as an object, telling the listeners. */
    public void setObjectValue(CoreBinding owner, Object value) {
        // A non-Boolean value throws ClassCastException, and null throws NullPointerException on
        // unboxing.
        setValue(owner, (Boolean) value);
    }

    /** Gives the owner the value it starts with. */
    public void setObjectDefault(CoreBinding owner, Object value) {
        // This takes the same cast and unboxing as setObjectValue, but it writes through
        // setFieldValue.
        setFieldValue(owner, (Boolean) value);
    }

    public void setValue(CoreBinding owner, com.drarovan.ramona.core.BindingValue value) {
        // Goes through setObjectValue, so the same cast applies.
        setObjectValue(owner, value);
    }

    public void setDefaultValue(CoreBinding owner, com.drarovan.ramona.core.BindingValue value) {
        setObjectDefault(owner, value);
    }

    public com.drarovan.ramona.core.OptionsValue getOptionsValue(CoreBinding owner) {
        throw unsupported("show");
    }

    public com.drarovan.ramona.core.ValueContext getContext(CoreBinding owner) {
        throw unsupported("show");
    }

    public com.drarovan.ramona.core.ValueReader getReader(CoreBinding owner) {
        throw unsupported("show");
    }
}
