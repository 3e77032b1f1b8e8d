/*
 * Checks class identifiers while a document is read: the reader returned by wrap sends each
 * identifier through resolve, which looks it up in the registry. A registered class comes back as
 * that class's serial id. An unknown id or name fails the read under strict options, and is passed
 * on unchanged under lenient ones. As a ByteFormat, openReader builds a DocumentFormat from the
 * same registry and options, and that format wraps its reader with a resolver of its own.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.ByteFormat;
import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialReaderWrapper;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;

import java.io.IOException;
import java.io.InputStream;

import unnamed.Registry;

/**
 * Reads documents (in the current document format) whose class identifiers are checked against a
 * registry while reading: a known class comes back with its full identifier, an unknown one fails
 * the read, unless the options are lenient, which lets it through so its object can be skipped.
 */
public class ClassResolver implements ByteFormat {
    public ClassResolver(Registry registry, ReadOptions options) {
        this.registry = registry;
        this.options = options;
    }

    public SerialReader wrap(SerialReader reader) {
        // Only readClassIdentifier is overridden; every other read is left to SerialReaderWrapper
        // and the reader it wraps.
        return new SerialReaderWrapper(reader) {
            @Override
            public ClassIdentifier readClassIdentifier()
                throws InvalidClassIdentifierException, InvalidDocumentException, InvalidCharInStringException,
                       UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException,
                       UnexpectedTokenException, UnknownClassIDException, UnknownClassNameException, IOException {
                // The identifier is first read from the wrapped reader and only then resolved, so
                // a failed lookup surfaces as an exception from this read.
                return resolve(super.readClassIdentifier());
            }
        };
    }

    /**
     * The identifier read may be in any form the registry accepts. The caller always gets the
     * registered class's serial id, or, when lenient, the identifier exactly as read.
     */
    ClassIdentifier resolve(ClassIdentifier identifier) throws UnknownClassIDException, UnknownClassNameException {
        try {
            // Only the two unknown-class exceptions are caught; anything else thrown by the lookup
            // propagates whatever the options.
            return registry.getClassByIdentifier(identifier).getSerialId();
        } catch (UnknownClassIDException | UnknownClassNameException e) {
            // Returning the unresolved identifier lets the caller see the object and skip it,
            // rather than abort the whole document.
            if (options.isLenient()) return identifier;
            throw e;
        }
    }

    @Override
    public SerialReader openReader(InputStream in)
        throws com.drarovan.base.serial.file.IncorrectMaginNumberException,
               com.drarovan.base.serial.file.InvalidFileHeaderException,
               com.drarovan.base.serial.file.UnsupportedFileFormatVersionException,
               com.drarovan.base.serial.file.UnknownSerializationFormatException,
               com.drarovan.base.serial.file.InvalidDocumentVersionException,
               com.drarovan.base.serial.file.InvalidMetaDataClassNameException,
               com.drarovan.base.serial.file.InvalidMetaDataValueException,
               com.drarovan.base.serial.file.MissingMetaDataValueException,
               com.drarovan.base.serial.file.UnnamedMetaValueException,
               com.drarovan.base.serial.file.DocumentConversionException,
               com.drarovan.base.serial.binary.UnknownTypeIdentifierException, ScannerException,
               UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException,
               com.drarovan.base.serial.json.ValueOutOfRangeException, InvalidDocumentException,
               InvalidCharInStringException, UnknownStringEncodingException,
               com.drarovan.base.serial.InvalidUUIDException, InvalidClassIdentifierException,
               com.drarovan.base.serial.InvalidPropertyIdentifierException,
               com.drarovan.base.serial.json.InvalidItemFoundInObjectListException, UnknownClassIDException,
               UnknownClassNameException, IOException {
        // A fresh DocumentFormat is built on each call. Because its registry is non-null, its
        // openReader wraps the reader through wrap here, not openReader, so the two classes do not
        // recurse.
        return new DocumentFormat(registry, options).openReader(in);
    }

    /**
     * Shared by every reader this resolver wraps; both fields are fixed at construction.
     */
    private final Registry registry;
    private final ReadOptions options;
}
