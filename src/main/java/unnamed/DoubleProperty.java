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
import com.drarovan.ramona.core.DoubleValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.ValueOutOfRangeException;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A double property of a model class, with a default and an optional range. A transient property
 * stays out of documents. The chains of accessor names (see SchemaProperty):
 * <ul>
 * <li>read: getValue, getDouble; write the field: setFieldValue, setDouble;</li>
 * <li>set, telling the listeners: setValue, applyDouble; change: changeValue, assignDouble, then
 * setValue.</li>
 * </ul>
 */
public abstract class DoubleProperty extends SchemaProperty {
    /**
     * minValue and maxValue may be null for no bound. defaultValue is not checked against them.
     */
    protected DoubleProperty(String name, int id, boolean required, double defaultValue, Double minValue,
                             Double maxValue) {
        super(name, id, required);
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    /** The smallest value, or null if there is none. */
    public Double getMinValue() {
        return minValue;
    }

    /** The largest value, or null if there is none. */
    public Double getMaxValue() {
        return maxValue;
    }

    /**
     * Reads end in getDouble, which throws until a subclass overrides it.
     */
    public double getValue(CoreBinding owner) {
        return getDouble(owner);
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // value must be a non-null Double. Another type fails the cast, and null fails the
        // unboxing for setValue(double).
        setValue(owner, (Double) value);
    }

    @Override
    public com.drarovan.ramona.undo.UndoEntry createChange(String path, Object oldValue, Object newValue) {
        // Both values are cast to Double, and null passes the cast.
        return new com.drarovan.ramona.undo.DoubleAttributeChange(path, (Double) oldValue, (Double) newValue);
    }

    public double getDouble(CoreBinding owner) {
        throw unsupported("read");
    }

    public void setFieldValue(CoreBinding owner, double value) {
        setDouble(owner, value);
    }

    public void setDouble(CoreBinding owner, double value) {
        setRawValue(owner, value);
    }

    /**
     * End of the field chain. It throws until a subclass overrides it.
     */
    public void setRawValue(CoreBinding owner, double value) {
        throw unsupported("write");
    }

    public void setValue(CoreBinding owner, double value) {
        applyDouble(owner, value);
    }

    public void applyDouble(CoreBinding owner, double value) {
        applyValue(owner, value);
    }

    /**
     * End of the set chain. It throws until a subclass overrides it.
     */
    public void applyValue(CoreBinding owner, double value) {
        throw unsupported("set");
    }

    public void changeValue(CoreBinding owner, double value) {
        assignDouble(owner, value);
    }

    /**
     * changeValue rejoins the set chain here, so it also ends in applyValue(double).
     */
    public void assignDouble(CoreBinding owner, double value) {
        setValue(owner, value);
    }

    public void addListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public void removeListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public DoubleValue getDoubleValue(CoreBinding owner) {
        throw unsupported("show");
    }

    public com.drarovan.ramona.core.DoubleValueReader getReader(CoreBinding owner) {
        throw unsupported("show");
    }

    public com.drarovan.ramona.core.DoubleValueWriter getWriter(CoreBinding owner) {
        throw unsupported("show");
    }

    public ObservableValue getObservable(CoreBinding owner) {
        return getObservableValue(owner);
    }

    /** The class of the owners, as the generated descriptors name it. */
    public ModelClass getType() {
        return getModelClass();
    }

    /** Whether a change of the value is recorded for undo. */
    public boolean isUndoable() {
        return true;
    }

    /** A transient value lives only while the program runs. */
    public boolean isTransient() {
        return false;
    }

    @Override
    public boolean isSerialized() {
        // Overriding isTransient alone also takes the property out of documents.
        return !isTransient();
    }

    public ParameterType getParameterType() {
        return PrimitiveType.DOUBLE;
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.DOUBLE;
    }

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                          CoreBinding owner)
        throws CannotConvertTypeException, ScannerException, UnexpectedTokenException, ValueOutOfRangeException,
               IOException {
        double value;
        // A FLOAT entry is widened to double. Any other serial type is rejected.
        if (type == SerialType.DOUBLE) value = reader.readDouble();
        else if (type == SerialType.FLOAT) value = reader.readFloat();
        else throw new CannotConvertTypeException(type, SerialType.DOUBLE);
        // Bounds are inclusive: with min 0 and max 1, 1.0 is stored and 1.5 throws.
        if ((minValue != null && value < minValue) || (maxValue != null && value > maxValue)) {
            throw new ValueOutOfRangeException(this + " = " + value);
        }
        // Goes through the field chain, not setValue, as copyValue and applyDefault also do.
        setFieldValue(owner, value);
    }

    @Override
    public void writeValue(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // Always written as DOUBLE, even when it was read from a FLOAT entry.
        writer.writeProperty(getKey(), SerialType.DOUBLE);
        writer.writeDouble(getValue(owner));
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        // Copies only the double. policy, state and root are not consulted.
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
        setFieldValue(owner, defaultValue);
    }

    private final double defaultValue;
    private final Double minValue;
    private final Double maxValue;
}
