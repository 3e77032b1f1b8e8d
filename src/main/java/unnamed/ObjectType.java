/*
 * Serves as the abstract base of the model's object classes and declares the managed id property,
 * which subclasses keep by calling super.declareProperties. readObject2 reads a class identifier
 * and asks the owner for the matching class. A known concrete class then reads the object itself.
 * For an unknown or abstract class, the plan is marked skipped and the object's properties are
 * consumed one by one, recursing into nested objects, object lists and string-to-object maps. This
 * leaves the reader past the object's end either way. beginRead and endRead are empty hooks for
 * subclasses.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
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
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnknownClassException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;

import java.io.IOException;
import java.util.List;

public class ObjectType extends ModelClass {
    ObjectType() {
        super("object", 10);
    }

    protected ObjectType(String qualifiedName, int identifier) {
        super(qualifiedName, identifier);
    }

    @Override
    public boolean isAbstract() {
        // Always abstract, so newInstance throws, and an object whose identifier resolves to a
        // class of this kind is skipped during reading.
        return true;
    }

    /**
     * Empty in this class; ProtocolValuesType overrides it to set its superclass.
     */
    protected void beginRead() {
    }

    @Override
    protected void declareProperties(List members) {
        // Each call creates a new id property and keeps it in idType.
        idType = new ManagedObjectIdType();
        addProperty(idType, members);
    }

    protected void endRead() {
    }

    @Override
    public CoreBinding newInstance() {
        throw new UnsupportedOperationException();
    }

    void readObject2(SerialReader reader, ReadOptions context, ReadState plan)
            throws CannotConvertTypeException, InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException, StringTooShortException,
            UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        ModelClass clazz;
        ClassIdentifier cid = reader.readClassIdentifier();
        try {
            // An UnknownClassException is turned into null, so an unknown class leads to skipping
            // rather than failing the whole read.
            clazz = getOwner().getClassByIdentifier(cid);
        } catch (UnknownClassException e) {
            clazz = null;
        }
        // Unknown or abstract classes cannot be instantiated, so their properties are walked and skipped
        if ((clazz == null) || clazz.isAbstract()) {
            // The skip is recorded on the read state before any of the object's properties are
            // consumed.
            plan.markSkipped();
            while (!reader.isAtObjectEnd()) {
                reader.readProperty();
                SerialType ft = reader.readType();
                // Nested containers are walked with the same methods, so classes inside them are
                // resolved or skipped in the same way.
                if (ft == SerialType.OBJECT) {
                    readObject2(reader, context, plan);
                } else if (ft == SerialType.OBJECT_LIST) {
                    readObjectList(reader, context, plan);
                } else if (ft == SerialType.STRING_TO_OBJECT_MAP) {
                    readStringToObjectMap(reader, context, plan);
                } else {
                    // Any other value is read to move the reader forward and then dropped.
                    ft.readValue(reader);
                }
                reader.endProperty();
            }
            reader.endObject();
        } else {
            // A concrete class reads the rest of the object, from after the class identifier.
            clazz.readObject(reader, context, plan);
        }
    }

    protected void readObjectList(SerialReader reader, ReadOptions context, ReadState plan)
            throws CannotConvertTypeException, InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException, StringTooShortException,
            UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        reader.beginList();
        while (!reader.isAtListEnd()) {
            SerialType ft = reader.readListItem();
            if (ft == SerialType.OBJECT) {
                // Objects in a list go through readObject2; other element types are read and
                // dropped.
                readObject2(reader, context, plan);
            } else {
                ft.readValue(reader);
            }
        }
        reader.endList();
    }

    protected void readStringToObjectMap(SerialReader reader, ReadOptions context,
                                         ReadState plan)
            throws CannotConvertTypeException, InvalidClassIdentifierException,
            InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
            NullValueNotAllowedException, StringTooLongException, StringTooShortException,
            UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException, IOException {
        reader.beginMap();
        while (!reader.isAtMapEnd()) {
            // The key is read and discarded; every map value is read as an object.
            reader.readMapKey();
            readObject2(reader, context, plan);
        }
        reader.endMap();
    }

    private ManagedObjectIdType idType;

   /** Makes parent the superclass of this class. */
   protected final void setSuperClass(ModelClass parent) {
      setParent(parent);
   }
}
