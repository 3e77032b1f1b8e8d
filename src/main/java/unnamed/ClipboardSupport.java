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
import java.io.IOException;

/**
 * Turns model objects into clipboard bytes and back.
 */
public interface ClipboardSupport
{
    byte[] toBytes(Object cloneElement);

    void replaceFromBytes(Object bdo, byte[] clipboardBytes) throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException, InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException, UnknownStringEncodingException, UnknownTypeIdentifierException, DocumentConversionException, IncorrectMaginNumberException, InvalidDocumentVersionException, InvalidFileHeaderException, InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException, UnknownSerializationFormatException, UnnamedMetaValueException, UnsupportedFileFormatVersionException, InvalidItemFoundInObjectListException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException, CannotReadAbstractObjectException, CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException, InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException, NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnexpectedObjectTypeException, UnknownClassIDException, UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException, IOException;
}
