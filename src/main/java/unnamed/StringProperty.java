/*
 * Describes one string-valued property of a model class: its default, its length bounds, and how
 * an owner binding's value is read, written, followed, serialized and copied. Almost every
 * accessor only forwards to the next name in its chain, and the last link of each chain throws. A
 * concrete subclass makes a chain work by overriding any one link in it. readValue and
 * applyDefault store through setFieldValue, writeValue reads through getString, and copyValue uses
 * both.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.SimpleValueModel;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;
import com.drarovan.ramona.core.StringValueSource;
import com.drarovan.ramona.core.ValueDescriptor;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A string property of a model class, with a default and a length range. The chains of accessor
 * names (see SchemaProperty):
 * <ul>
 * <li>read: getValue, getObjectValue, getObject, getStringValue;</li>
 * <li>write the field without telling anyone: setFieldValue, setRawValue, setStringValue,
 * setRootPath, then setValue;</li>
 * <li>set, telling the listeners: setValue, applyValue, setText, setPackagedPath, setDisplayText,
 * setNormalizedText; change: changeValue, setValueInternal, setAltValue, setRenamedText, then setValue;</li>
 * <li>listen: addListener, setValueListener, setObservedValue, setBinding and removeListener,
 * removeBinding.</li>
 * </ul>
 */
public abstract class StringProperty extends SchemaProperty implements ValueDescriptor {
    /**
     * minLength and maxLength are inclusive bounds that readValue checks; name, id and required go
     * to SchemaProperty.
     */
    protected StringProperty(String name, int id, boolean required, String defaultValue, String pattern,
                             int minLength, int maxLength) {
        super(name, id, required);
        this.defaultValue = defaultValue;
        this.pattern = pattern;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    /** The form the text must have, or null for any text. */
    public String getPattern() {
        return pattern;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Casts whatever the read chain returns, so a subclass whose chain yields a non-String fails
     * here with ClassCastException.
     */
    public String getString(CoreBinding owner) {
        return (String) getValue(owner);
    }

    // read

    public Object getValue(CoreBinding owner) {
        return getObjectValue(owner);
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public com.drarovan.ramona.undo.UndoEntry createChange(String path, Object oldValue, Object newValue) {
        // Both values are cast to String, so a non-String old or new value throws
        // ClassCastException; null passes the cast.
        return new com.drarovan.ramona.undo.StringAttributeChange(path, (String) oldValue, (String) newValue);
    }

    public Object getObjectValue(CoreBinding owner) {
        return getObject(owner);
    }

    public Object getObject(CoreBinding owner) {
        return getStringValue(owner);
    }

    public String getStringValue(CoreBinding owner) {
        // The end of the read chain. Unless a subclass overrides this or an earlier link, every
        // read fails, including getString, writeValue and copyValue.
        throw unsupported("read");
    }

    // write the field

    public void setFieldValue(CoreBinding owner, String value) {
        setRawValue(owner, value);
    }

    public void setRawValue(CoreBinding owner, String value) {
        setStringValue(owner, value);
    }

    public void setStringValue(CoreBinding owner, String value) {
        setRootPath(owner, value);
    }

    /** The end of the chain: a descriptor without a raw write sets the value. */
    public void setRootPath(CoreBinding owner, String value) {
        setValue(owner, value);
    }

    // set and tell

    public void setValue(CoreBinding owner, String value) {
        applyValue(owner, value);
    }

    public void applyValue(CoreBinding owner, String value) {
        setText(owner, value);
    }

    public void setText(CoreBinding owner, String value) {
        setPackagedPath(owner, value);
    }

    public void setPackagedPath(CoreBinding owner, String value) {
        setDisplayText(owner, value);
    }

    public void setDisplayText(CoreBinding owner, String value) {
        setNormalizedText(owner, value);
    }

    public void setNormalizedText(CoreBinding owner, String value) {
        // The end of the set chain. With no override, every setValue, applyValue and
        // setDefaultValue call, and through setRootPath every field write, falls through to this
        // throw.
        throw unsupported("set");
    }

    /**
     * Sets the owner's value through setValue; the descriptor's own defaultValue, which
     * applyDefault uses, stays unchanged.
     */
    public void setDefaultValue(CoreBinding owner, String value) {
        setValue(owner, value);
    }

    /**
     * Runs through setValueInternal, setAltValue and setRenamedText back into setValue, so without
     * an override a change behaves exactly like a set.
     */
    public void changeValue(CoreBinding owner, String value) {
        setValueInternal(owner, value);
    }

    public void setValueInternal(CoreBinding owner, String value) {
        setAltValue(owner, value);
    }

    public void setAltValue(CoreBinding owner, String value) {
        setRenamedText(owner, value);
    }

    public void setRenamedText(CoreBinding owner, String value) {
        setValue(owner, value);
    }

    /**
     * Overloads are chosen by the argument's static type. A String argument, or a null literal,
     * picks applyValue(CoreBinding, String) above; anything else picks this one, which casts
     * through setObjectValue and joins the same chain.
     */
    @Override
    public void applyValue(CoreBinding owner, Object value) {
        setValue(owner, value);
    }

    public void setValue(CoreBinding owner, Object value) {
        setObjectValue(owner, value);
    }

    /**
     * Object entry to the change chain: changeObjectValue and setRenamedObjectValue cast to String
     * and call changeValue.
     */
    public void updateValue(CoreBinding owner, Object value) {
        changeObjectValue(owner, value);
    }

    /**
     * Although it sits among the set methods, it enters the change chain, not the set chain.
     */
    public void setPackagedName(CoreBinding owner, String value) {
        changeValue(owner, value);
    }

    public void setObjectValue(CoreBinding owner, Object value) {
        // A non-String value throws ClassCastException here; null is passed on as a null String.
        setValue(owner, (String) value);
    }

    public void changeObjectValue(CoreBinding owner, Object value) {
        setRenamedObjectValue(owner, value);
    }

    public void setRenamedObjectValue(CoreBinding owner, Object value) {
        changeValue(owner, (String) value);
    }

    public void setValueObject(CoreBinding owner, Object value) {
        setObjectValue(owner, value);
    }

    public void setAltValueObject(CoreBinding owner, Object value) {
        changeObjectValue(owner, value);
    }

    public void applyObjectValue(CoreBinding owner, Object value) {
        setObjectValue(owner, value);
    }

    public void setObjectValueInternal(CoreBinding owner, Object value) {
        changeObjectValue(owner, value);
    }

    // listen

    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        setValueListener(owner, listener);
    }

    public void setValueListener(CoreBinding owner, ValueListener listener) {
        setObservedValue(owner, listener);
    }

    public void setObservedValue(CoreBinding owner, ValueListener listener) {
        setBinding(owner, listener);
    }

    public void setBinding(CoreBinding owner, ValueListener listener) {
        // A subclass that keeps listeners overrides this and removeBinding together, since
        // addListener and removeListener reach only these two.
        throw unsupported("follow");
    }

    /** Follows the value as automation changes it. */
    public void setAutomatedValue(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public void applyValueListener(CoreBinding owner, ValueListener listener) {
        setValueListener(owner, listener);
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        removeBinding(owner, listener);
    }

    public void removeBinding(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    // views of the value on an owner, for the descriptors that keep a value object

    public SimpleValueModel getSimpleValueModel(CoreBinding owner) {
        // Every view below throws by default, so a caller must know that this descriptor keeps a
        // value object before asking.
        throw unsupported("show");
    }

    public SettableValueModel getSettableValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public StringValueSource getStringSource(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateModel getModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateView getView(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateDescriptor getDescriptor(CoreBinding owner) {
        throw unsupported("show");
    }

    /** Whether the value is the name the owner is shown under. */
    public boolean isDisplayName() {
        return false;
    }

    /** The class of the owners (StringParameter names it so). */
    public ModelClass getType() {
        return getModelClass();
    }

    public ParameterType getParameterType() {
        return PrimitiveType.STRING;
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.STRING;
    }

    // documents

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                          CoreBinding owner)
        throws CannotConvertTypeException, InvalidDocumentException, InvalidCharInStringException,
               UnknownStringEncodingException, ScannerException, UnexpectedTokenException,
               StringTooLongException, StringTooShortException, IOException {
        // Only a STRING token is accepted; any other serial type is refused before anything is
        // read.
        if (type != SerialType.STRING) {
            throw new CannotConvertTypeException(type, SerialType.STRING);
        }
        String value = reader.readString();
        // Bounds are inclusive and null skips both checks. With minLength 2 and maxLength 5, "ab"
        // and "abcde" pass, "a" is too short and "abcdef" too long; the message holds the property
        // and the value.
        if (value != null && value.length() < minLength) {
            throw new StringTooShortException(this + " = " + value);
        }
        if (value != null && value.length() > maxLength) {
            throw new StringTooLongException(this + " = " + value);
        }
        // Stored through the field chain rather than setValue directly, so a subclass can store a
        // read value through its raw write instead of the set chain.
        setFieldValue(owner, value);
    }

    @Override
    public void writeValue(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // A null value writes nothing, not even the key, so the document then has no entry for
        // this property.
        String value = getString(owner);
        if (value == null) {
            return;
        }
        writer.writeProperty(getKey(), SerialType.STRING);
        writer.writeString(value);
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        // Copies through getString and setFieldValue, so both owners must support the read and
        // field-write chains; a null source value is copied as null.
        setFieldValue(target, getString(source));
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
        // The default also goes through the field chain, so a null default leaves the field null.
        setFieldValue(owner, defaultValue);
    }

    private final String defaultValue;
    private final String pattern;
    private final int minLength;
    private final int maxLength;
}
