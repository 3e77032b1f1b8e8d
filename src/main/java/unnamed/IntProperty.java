/*
 * Base for properties that store an int in a bound object and move it to and from serialized
 * documents, copies and undo entries. Subclasses supply readId and writeId, and every operation
 * here starts from readId or ends in writeId. Reading widens any integral serial type to long,
 * checks it against the inclusive bounds, then narrows it to int. Listeners are refused with
 * UnsupportedOperationException.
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
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;
import com.drarovan.ramona.undo.IntAttributeChange;
import com.drarovan.ramona.undo.UndoEntry;

import java.io.IOException;

/**
 * An int property with a range and an optional default. Documents may hold the value as any
 * integral type; values outside the range are rejected.
 */
public abstract class IntProperty extends BaseValueType {
    protected IntProperty(String name, int id, boolean required, Integer defaultValue, int minValue, int maxValue) {
        super(name, id, required);
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Returns the stored int from the binding; writeValue, copyValue and getRawValue all start
     * from it.
     */
    public abstract int readId(CoreBinding context);

    /**
     * Stores the int into the binding; readValue, copyValue and applyValue all end here.
     */
    public abstract void writeId(CoreBinding context, int value);

    public Integer getDefaultValue() {
        return defaultValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type, CoreBinding binding)
        throws CannotConvertTypeException, ScannerException, UnexpectedTokenException,
               com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        // Because minValue and maxValue are ints, a LONG such as 5000000000 always fails the check
        // below, so the later cast to int never truncates.
        long value;
        // Only INT, LONG, SHORT and BYTE are taken; any other serial type raises
        // CannotConvertTypeException before the binding is touched.
        if (type == SerialType.INT) value = reader.readInt();
        else if (type == SerialType.LONG) value = reader.readLong();
        else if (type == SerialType.SHORT) value = reader.readShort();
        else if (type == SerialType.BYTE) value = reader.readByte();
        else throw new CannotConvertTypeException(type, SerialType.INT);
        // Both bounds are inclusive: with minValue 0 and maxValue 127, 127 is stored and 128
        // throws, leaving the binding unchanged.
        if (value < minValue || value > maxValue) {
            throw new com.drarovan.ramona.serial.ValueOutOfRangeException(this + " = " + value);
        }
        writeId(binding, (int) value);
    }

    @Override
    public void writeValue(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // The value is always written as INT under the property's key, whatever integral type it
        // was read from.
        writer.writeProperty(getKey(), SerialType.INT);
        writer.writeInt(readId(binding));
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state, CoreBinding root) {
        // The policy and state are not consulted, and no range check runs; the source's int goes
        // straight to the target.
        writeId(target, readId(source));
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return readId(owner);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // The value must be an Integer: another type raises ClassCastException, and null raises
        // NullPointerException on unboxing.
        writeId(owner, ((Integer) value).intValue());
    }

    /** A plain int property keeps no listeners; the kinds that are observed override these. */
    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        throw new UnsupportedOperationException(this + " is not observable");
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        throw new UnsupportedOperationException(this + " is not observable");
    }

    @Override
    public UndoEntry createChange(String path, Object oldValue, Object newValue) {
        // Both values are cast to Integer, so callers pass the boxed ints that getRawValue
        // returns.
        return new IntAttributeChange(path, (Integer) oldValue, (Integer) newValue);
    }

    /** An int keeps nothing while it is read. */
    @Override
    public void reset(CoreBinding binding) {
    }

    /**
     * May be null, meaning the property has no default.
     */
    private final Integer defaultValue;
    private final int minValue;
    private final int maxValue;
}
