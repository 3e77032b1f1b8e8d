/*
 * Sets up the base document format with CURRENT_VERSION, a binary body and one upgrader,
 * MasterRoutingUpgrader. When built with a registry, it adds a ClassResolver, and every reader
 * openReader returns is wrapped so that class identifiers are resolved while reading. Built with a
 * null registry, as currentVersion does, it returns the base reader untouched.
 * ClassResolver.openReader creates one of these per call.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import unnamed.MasterRoutingUpgrader;
import unnamed.Registry;

/**
 * The model's document format at its current version, written in binary; older documents pass
 * through its upgraders, and read documents have their classes resolved against a registry (see
 * ClassResolver).
 */
public class DocumentFormat extends com.drarovan.base.serial.DocumentFormat {
    /** The version documents are written with; older ones are upgraded when read. */
    public static final long CURRENT_VERSION = 59;

    /**
     * With a null registry no resolver is made, so the DEFAULT options passed here have no effect
     * on reading.
     */
    public static DocumentFormat currentVersion() {
        return new DocumentFormat(null, ReadOptions.DEFAULT);
    }

    public DocumentFormat(Registry registry, ReadOptions options) {
        // The upgrader list is built with List.of, so it cannot be changed afterwards.
        super(CURRENT_VERSION, Body.BINARY, List.of(new MasterRoutingUpgrader()));
        // The options are used only through the resolver; with a null registry they are dropped.
        this.resolver = registry == null ? null : new ClassResolver(registry, options);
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
        // The base format opens the stream first. The resolver then wraps the reader it returns,
        // so identifiers read later through the wrapper are checked against the registry.
        SerialReader reader = super.openReader(in);
        return resolver == null ? reader : resolver.wrap(reader);
    }

    /**
     * Null exactly when the format was built without a registry.
     */
    private final ClassResolver resolver;
}
