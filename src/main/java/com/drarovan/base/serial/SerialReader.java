/*
 * Declares the calls a reader of serialized data offers, each returning the next value or
 * structural step in Java form. Scalars, strings, names, UUIDs, class identifiers and whole arrays
 * come from single calls. Lists and maps are read between begin and end calls, looping on the
 * isAt...End tests; objects are read as properties, each followed by endProperty, until
 * isAtObjectEnd, then endObject. Failures surface as the declared checked exceptions, with
 * IOException for the underlying input.
 */
package com.drarovan.base.serial;

import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.IOException;
import java.util.UUID;

import unnamed.Color;

public interface SerialReader
{
    public void close() throws IOException;

    /**
     * Two different exception classes share the name UnknownTypeIdentifierException here: the
     * imported one from the binary package and the fully qualified one from the json package; a
     * catch by simple name handles only the first.
     */
    public SerialType readType() throws UnknownTypeIdentifierException,
                                        ScannerException, UnexpectedIdentifierException,
                                        UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, IOException;

    /**
     * The fixed-width numeric reads declare only scanner, token and I/O failures; no range
     * exception is declared for them, unlike readColor.
     */
    public byte readByte() throws ScannerException, UnexpectedTokenException, IOException;

    public short readShort() throws ScannerException, UnexpectedTokenException, IOException;

    public int readInt() throws ScannerException, UnexpectedTokenException, IOException;

    public long readLong() throws ScannerException, UnexpectedTokenException, IOException;

    public boolean readBoolean() throws ScannerException, UnexpectedTokenException, IOException;

    public float readFloat() throws ScannerException, UnexpectedTokenException, IOException;

    public double readDouble() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Reads a Color, and may throw ValueOutOfRangeException.
     */
    public Color readColor() throws ScannerException, UnexpectedTokenException, ValueOutOfRangeException, IOException;

    /**
     * Strings may fail on content as well as syntax: invalid characters, unknown encodings or an
     * invalid document; readIdentifier, readName, readMapKey and readStringArray declare the same
     * group.
     */
    public String readString() throws InvalidDocumentException, InvalidCharInStringException,
                                      UnknownStringEncodingException,
                                      ScannerException, UnexpectedTokenException, IOException;

    /**
     * Returns an enum constant's index as an int, not the constant, so the caller maps it back.
     */
    public int readEnumIndex() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException;

    /**
     * Reads a count as a plain int; like readEnumIndex it may meet an unexpected identifier.
     */
    public int readLength() throws ScannerException, UnexpectedIdentifierException,
                                             UnexpectedTokenException, IOException;

    /**
     * Adds UnexpectedIdentifierException to the string failures, which readString does not
     * declare.
     */
    public String readIdentifier() throws InvalidDocumentException, InvalidCharInStringException,
                                          UnknownStringEncodingException,
                                          ScannerException, UnexpectedIdentifierException,
                                          UnexpectedTokenException, IOException;

    public String readName() throws InvalidDocumentException, InvalidCharInStringException,
                                    UnknownStringEncodingException,
                                    ScannerException, UnexpectedIdentifierException,
                                    UnexpectedTokenException, IOException;

    /**
     * Text that does not resolve to a UUID raises InvalidUUIDException, which keeps the offending
     * string.
     */
    public UUID readUUID() throws InvalidUUIDException,
                                  ScannerException, UnexpectedTokenException, IOException;

    /**
     * Returns a ClassIdentifier, whose constructor requires a non-zero id or a non-empty name;
     * lookups can fail as UnknownClassIDException or UnknownClassNameException.
     */
    public ClassIdentifier readClassIdentifier()
        throws InvalidClassIdentifierException, InvalidDocumentException,
               InvalidCharInStringException, UnknownStringEncodingException, ScannerException,
               UnexpectedIdentifierException, UnexpectedTokenException, UnknownClassIDException,
               UnknownClassNameException, IOException;

    public void endObject() throws ScannerException, UnexpectedTokenException, IOException;

    public void beginMap() throws ScannerException, UnexpectedTokenException, IOException;

    public void endMap() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Returns a map key as a String and shares readString's failure set.
     */
    public String readMapKey() throws InvalidDocumentException, InvalidCharInStringException,
                                         UnknownStringEncodingException, ScannerException,
                                         UnexpectedTokenException, IOException;

    /**
     * Does not throw and does no I/O, unlike isAtObjectEnd.
     */
    public boolean isAtMapEnd();

    /**
     * Declared with I/O failures, so callers looping on it must handle them on each pass.
     */
    public boolean isAtObjectEnd() throws ScannerException, IOException;

    /**
     * Returns the next Property; a bad property identifier raises
     * InvalidPropertyIdentifierException.
     */
    public Property readProperty()
        throws InvalidPropertyIdentifierException, InvalidCharInStringException,
               UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException;

    /**
     * Ends a field, after its value has been read.
     */
    public void endProperty() throws ScannerException, IOException;

    public void beginList() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * True at the end of an object list.
     */
    public boolean isAtListEnd() throws ScannerException, IOException;

    /**
     * Returns a SerialType rather than a value, and may raise
     * InvalidItemFoundInObjectListException.
     */
    public SerialType readListItem()
        throws InvalidItemFoundInObjectListException, ScannerException, UnexpectedTokenException, IOException;

    /**
     * The array reads that follow return the whole array in one call; only readStringArray adds
     * the string-decoding failures.
     */
    public void   endList() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of bytes */
    public byte[] readByteArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of shorts */
    public short[] readShortArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of ints */
    public int[] readIntArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of longs */
    public long[] readLongArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of floats */
    public float[] readFloatArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of doubles */
    public double[] readDoubleArray() throws ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of strings */
    public String[] readStringArray()
        throws InvalidDocumentException, InvalidCharInStringException,
           UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException;

    /** reads an array of booleans */
    public boolean[] readBooleanArray() throws ScannerException, UnexpectedTokenException, IOException;
}
