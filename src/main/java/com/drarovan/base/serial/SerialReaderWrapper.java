/*
 * Forwards every SerialReader call to one delegate, returning its results and letting its
 * exceptions pass unchanged. It keeps no state but the delegate, so document position and
 * call-order rules live entirely in the delegate. The class is abstract though it implements every
 * method, so it is only instantiated through a subclass, which inherits plain forwarding for each
 * method it does not override.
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

/** Delegates all calls to a wrapped SerialReader */

public abstract class SerialReaderWrapper implements SerialReader {

    protected SerialReaderWrapper(SerialReader delegate) {
        // Checked only when assertions are enabled; otherwise a null delegate fails on the first
        // forwarded call.
        assert delegate != null;

        // Set once; a wrapper can never be pointed at another reader.
        this.delegate = delegate;
    }

    /**
     * Closing the wrapper closes the delegate as well.
     */
    public void close() throws IOException {
        delegate.close();
    }

    /**
     * A subclass that overrides readProperty still gets the delegate's end test here unless it
     * overrides this too.
     */
    public boolean isAtObjectEnd() throws ScannerException, IOException {
        return delegate.isAtObjectEnd();
    }

    public boolean isAtListEnd() throws ScannerException, IOException{
        return delegate.isAtListEnd();
    }

    /**
     * Declares both UnknownTypeIdentifierException classes, the imported binary one and the json
     * one, matching the interface.
     */
    public SerialType readType() throws UnknownTypeIdentifierException, ScannerException,
        UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, IOException {

        return delegate.readType();
    }

    public boolean readBoolean() throws ScannerException, UnexpectedTokenException, IOException{
        return delegate.readBoolean();
    }

    public byte readByte() throws ScannerException, UnexpectedTokenException, IOException{
        return delegate.readByte();
    }

    /**
     * The class identifier comes back as the delegate built it; no id or name lookup happens here.
     */
    public ClassIdentifier readClassIdentifier()
        throws InvalidClassIdentifierException, InvalidDocumentException, InvalidCharInStringException,
               UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException,
               UnexpectedTokenException, UnknownClassIDException, UnknownClassNameException, IOException {

        return delegate.readClassIdentifier();
    }

    /**
     * Object, list and map endings are passed through with no check here that a matching start was
     * seen.
     */
    public void endObject() throws ScannerException, UnexpectedTokenException, IOException
    {
        delegate.endObject();
    }

    public double readDouble() throws ScannerException, UnexpectedTokenException, IOException{
        return delegate.readDouble();
    }

    public float readFloat() throws ScannerException, UnexpectedTokenException, IOException{
        return delegate.readFloat();
    }

    /**
     * ValueOutOfRangeException from the delegate propagates as is.
     */
    public Color readColor() throws ScannerException, UnexpectedTokenException, ValueOutOfRangeException, IOException{
        return delegate.readColor();
    }

    /**
     * Property reads are forwarded one for one; the wrapper does not count them or pair them with
     * endProperty.
     */
    public Property readProperty() throws InvalidPropertyIdentifierException, InvalidCharInStringException,
        UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException{

        return delegate.readProperty();
    }

    public void endProperty() throws ScannerException, IOException
    {
        delegate.endProperty();
    }

    public short readShort() throws ScannerException, UnexpectedTokenException, IOException
    {
        return delegate.readShort();
    }

    public int readInt() throws ScannerException, UnexpectedTokenException, IOException
    {
        return delegate.readInt();
    }

    public long readLong() throws ScannerException, UnexpectedTokenException, IOException{
        return delegate.readLong();
    }

    public void beginList() throws ScannerException, UnexpectedTokenException, IOException
    {
        delegate.beginList();
    }

    public void endList() throws ScannerException, UnexpectedTokenException, IOException {
        delegate.endList();
    }

    /**
     * Returns the delegate's SerialType unchanged.
     */
    public SerialType readListItem()
        throws InvalidItemFoundInObjectListException, ScannerException, UnexpectedTokenException, IOException
    {
        return delegate.readListItem();
    }

    /**
     * String results are not altered or validated again; any decoding failure is the delegate's.
     */
    public String readString()
        throws InvalidDocumentException, InvalidCharInStringException,
               UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException
    {
        return delegate.readString();
    }

    /**
     * Enum index and length are the delegate's ints, with no range check added.
     */
    public int readEnumIndex() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException{
        return  delegate.readEnumIndex();
    }

    public int readLength() throws ScannerException, UnexpectedIdentifierException,
                                             UnexpectedTokenException, IOException
    {
        return  delegate.readLength();
    }

    public String readIdentifier() throws InvalidDocumentException, InvalidCharInStringException,
                                          UnknownStringEncodingException,
                                          ScannerException, UnexpectedIdentifierException,
                                          UnexpectedTokenException, IOException
    {
        return delegate.readIdentifier();
    }

    /**
     * Name and identifier reads are separate forwards, so overriding one leaves the other on the
     * delegate's behaviour.
     */
    public String readName() throws InvalidDocumentException, InvalidCharInStringException,
                                    UnknownStringEncodingException,
                                    ScannerException, UnexpectedIdentifierException,
                                    UnexpectedTokenException, IOException
    {
        return delegate.readName();
    }

    public UUID readUUID() throws InvalidUUIDException,
                                  ScannerException, UnexpectedTokenException, IOException
    {
        // The delegate's UUID comes back unchanged; InvalidUUIDException keeps the delegate's
        // offending string.
        return delegate.readUUID();
    }

    /** reads an array of booleans */

    public boolean[] readBooleanArray() throws ScannerException, UnexpectedTokenException, IOException {
        // Array readers hand back the delegate's array itself; the wrapper makes no copy.
        return delegate.readBooleanArray();
    }

    /** reads an array of bytes */

    public byte[] readByteArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readByteArray();
    }

    /** reads an array of shorts */

    public short[] readShortArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readShortArray();
    }

    /** reads an array of ints */

    public int[] readIntArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readIntArray();
    }

    /** reads an array of longs */

    public long[] readLongArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readLongArray();
    }

    /** reads an array of floats */

    public float[] readFloatArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readFloatArray();
    }

    /** reads an array of doubles */

    public double[] readDoubleArray() throws ScannerException, UnexpectedTokenException, IOException {
        return delegate.readDoubleArray();
    }

    /** reads an array of strings */

    public String[] readStringArray()
        throws InvalidDocumentException, InvalidCharInStringException,
        UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException
    {
        // String arrays add the string-decoding exceptions, still forwarded untouched.
        return delegate.readStringArray();
    }

    public boolean isAtMapEnd()
    {
        // Declares no checked exceptions, as the interface does, so it can be called without a try
        // block.
        return delegate.isAtMapEnd();
    }

    public void beginMap() throws ScannerException, UnexpectedTokenException, IOException
    {
        // Map calls forward like the list calls; key order and where the map ends are decided by
        // the delegate.
        delegate.beginMap();
    }

    public void endMap() throws ScannerException, UnexpectedTokenException, IOException
    {
        delegate.endMap();
    }

    public String readMapKey() throws InvalidDocumentException,
                                         InvalidCharInStringException,
                                         UnknownStringEncodingException,
                                         ScannerException,
                                         UnexpectedTokenException,
                                         IOException{
        // Keys are returned exactly as the delegate read them.
        return delegate.readMapKey();
    }

    /**
     * The only field; every method goes through it.
     */
    private final SerialReader delegate;

}
