/*
 * Converts a model object to a byte array and back in the schema's document format, the form the
 * clipboard uses. serialize writes one object as the document's root through its own model class
 * and returns the buffered bytes. deserialize hands bytes to the schema's core object class, so
 * any class the schema knows can come back. The two share no state, and bytes from serialize are
 * meant to be read by deserialize.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * Turns model objects into bytes and back (the clipboard's form): the document container with the
 * object as its root, its classes found in the schema; any object of the schema is read back.
 */
public class ModelSerializer
{
    public byte[] serialize(final CoreBinding object)
    {
        // The whole document is collected in memory and only turned into an array once writing is
        // done.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try
        {
            // Opens the writer on the schema's format over the in-memory stream, with an empty map
            // as its extra input.
            final SerialWriter writer = new DocumentFormat(ServiceRegistry.getSchema(), ReadOptions.DEFAULT).openWriter(out, Collections.emptyMap());
            // The object's own model class writes it, and a new WriteState for each call carries
            // nothing over from earlier writes.
            object.getModelClass().writeObject(object, WriteOptions.DEFAULT, writer, new WriteState());
            // Closed before the bytes are taken, so whatever the writer passes on when closing
            // ends up in the array; if writing throws, the writer is left open.
            writer.close();
        }
        catch (IOException e)
        {
            // Rethrown unchecked with its cause, so callers of serialize need no checked handling;
            // runtime exceptions pass through unchanged.
            throw new IllegalStateException("Writing to memory failed", e);
        }
        // toByteArray returns a copy, which the caller owns outright.
        return out.toByteArray();
    }

    /**
     * Nothing is caught here, so a failure to read, such as a bad header, an unknown class or a
     * value out of range, reaches the caller as the exception the reader throws; the declared list
     * makes callers handle or pass on each checked one.
     */
    public CoreObject deserialize(final byte[] bytes) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException
    {
        // Reads through the schema core package's object class rather than a specific one, so the
        // returned object's class is whatever the bytes name; callers check or cast it.
        return ServiceRegistry.getSchema().getCorePackage().getObjectClass().readDocument(bytes);
    }
}
