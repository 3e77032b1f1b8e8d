package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;

/**
 * A property whose value is stored in the object and goes into documents: it reads its value
 * after the key and type, writes key, type and value, copies and resets it.
 */
public abstract class ValueProperty extends Property {
    /**
     * Whether the property is required is fixed here, and isRequired reports it unchanged.
     */
    protected ValueProperty(String name, int id, boolean required) {
        super(name, id);
        this.required = required;
    }

    /** Whether the property carries the flag (such as "per_machine"); a plain property has none. */
    public boolean hasFlag(String name) {
        // Plain properties answer false for every flag name; a flagged property has to override
        // this.
        return false;
    }

    /** A required property must be in every document that holds the object. */
    public boolean isRequired() {
        return required;
    }

    public boolean isSerialized() {
        // Always true here, so every value property goes into documents unless a subclass answers
        // otherwise.
        return true;
    }

    /** A transient value lives only while the program runs; the undo history skips it. */
    public boolean isTransient() {
        // By default a value is not transient, so the undo history records its changes.
        return false;
    }

    /** Whether the undo history records changes of the property even when it is transient. */
    public boolean isAlwaysRecorded() {
        // Only matters for transient properties; by default their changes are not recorded.
        return false;
    }

    /** Reads the value that follows this property's key and its type in the document. */
    public abstract void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                                   CoreBinding binding)
        throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException,
               InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
               UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException,
               InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
               NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnknownClassIDException,
               UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
               IOException;

    /**
     * Writes this property's value of the binding. Only IO errors escape here, whereas reading
     * reports malformed input through the many specific exceptions declared above.
     */
    public abstract void writeValue(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException;

    /**
     * Copies this property's value from source to target according to the policy; state and root
     * are passed through unchanged.
     */
    public abstract void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                                   CoreBinding root);

    /**
     * Drops what the property kept for the object while the object was being read (ModelClass
     * calls it when a read object is released).
     */
    public abstract void reset(CoreBinding binding);

    /**
     * Set once by the constructor.
     */
    private final boolean required;
}
