package com.drarovan.base.serial;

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
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.IOException;
import java.io.InputStream;

/** A document format that can read a document from a stream of bytes. */
public interface ByteFormat {
    /** Reads the file header and metadata; the reader returned is at the document object. */
    SerialReader openReader(InputStream in)
        throws IncorrectMaginNumberException, InvalidFileHeaderException, UnsupportedFileFormatVersionException,
               UnknownSerializationFormatException, InvalidDocumentVersionException,
               InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
               UnnamedMetaValueException, DocumentConversionException, UnknownTypeIdentifierException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException,
               InvalidUUIDException, InvalidClassIdentifierException, InvalidPropertyIdentifierException,
               InvalidItemFoundInObjectListException, UnknownClassIDException, UnknownClassNameException,
               IOException;
}
