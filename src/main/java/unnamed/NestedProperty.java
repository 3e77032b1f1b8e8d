/*
 * Abstract property kind for a value that is an object embedded in its owner. Subclasses supply
 * how to fetch that object from an owner and how to read and write it inside the owner's own
 * serialized entry. The name and id go to Property, and this class adds no state.
 */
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
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.ramona.serial.WriteOptions;

import java.io.IOException;

/**
 * A property holding an embedded object that lives and dies with its owner; it is read and
 * written in place, inside the owner's entry.
 */
public abstract class NestedProperty extends Property {
    /**
     * The name and id pass to Property unchanged; any data a subclass needs it must hold itself.
     */
    protected NestedProperty(String name, int id) {
        super(name, id);
    }

    /**
     * Returns the embedded object held by the given owner binding.
     */
    public abstract CoreBinding getValue(CoreBinding binding);

    /**
     * Reads the embedded object's data from reader into the object of binding; type is the serial
     * type found for the entry. The throws list covers malformed binary or JSON input, unknown
     * class, property or enum ids, missing or null values, strings outside their length bounds and
     * unreadable relationships, plus IOException. Every caller must handle or declare all of them.
     */
    public abstract void readNested(SerialReader reader, ReadOptions options, SerialType type, CoreBinding binding)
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
     * Writes the embedded object of binding into writer as part of the owner's entry. Only
     * IOException is declared, so writing raises no checked format errors.
     */
    public abstract void writeNested(CoreBinding binding, SerialWriter writer, WriteOptions options) throws IOException;
}
