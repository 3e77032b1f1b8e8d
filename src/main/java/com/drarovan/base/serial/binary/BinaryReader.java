/*
 * Reads the binary document form from a stream, one structural call or value at a time, in the
 * order the caller asks for them. A single lookahead byte in peeked links the two kinds of call.
 * The end checks peek at the next byte without consuming it, and next hands it on to the
 * structural reads that take a byte. data() guards every multi-byte value read so that none starts
 * while a peeked byte is still pending. Strings carry an encoding byte and are decoded strictly,
 * so malformed bytes raise an exception instead of turning into replacement characters.
 */
package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.UnexpectedTokenException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.Color;

/**
 * Reads the form BinaryWriter writes. The structure calls follow the callers' protocol: a 0 byte
 * where a field, list item or map entry could start ends the object, list or map
 * (isAtObjectEnd/isAtListEnd/isAtMapEnd) and is consumed by endObject/endList/endMap.
 */
public class BinaryReader implements SerialReader {
    public BinaryReader(InputStream in) {
        // Wrapping in a DataInputStream gives big-endian readInt, readLong, readFloat and the
        // like, which matches the DataOutputStream the writer uses.
        this.in = new DataInputStream(in);
    }

    /**
     * Reads a byte as an unsigned value 0..255 only when none is held, so repeated calls, such as
     * isAtObjectEnd followed by readProperty, all see the same byte; -1 marks that nothing is
     * held. End of stream surfaces as an EOFException from readUnsignedByte.
     */
    private int peek() throws IOException {
        if (peeked < 0) {
            peeked = in.readUnsignedByte();
        }
        return peeked;
    }

    /**
     * Returns the held or freshly read byte and clears the hold, so the following read continues
     * with the byte after it.
     */
    private int next() throws IOException {
        int b = peek();
        peeked = -1;
        return b;
    }

    private void expectEnd(String what) throws UnexpectedTokenException, IOException {
        // Objects, lists and maps all end with the same 0 byte; what only names the structure in
        // the message.
        int b = next();
        if (b != 0) throw new UnexpectedTokenException("expected end of " + what + ", found " + b);
    }

    // the lookahead byte, if any, is handed back before the stream goes on
    private DataInputStream data() throws IOException {
        // A held byte here means a value read came right after a structure check. The byte cannot
        // be pushed back into the stream, so the read fails instead of silently skipping it.
        if (peeked >= 0) {
            throw new IOException("value read after a structure check");
        }
        return in;
    }

    @Override
    public void close() throws IOException {
        // Closing the wrapper also closes the stream passed to the constructor.
        in.close();
    }

    @Override
    public SerialType readType() throws UnknownTypeIdentifierException, IOException {
        // Uses next rather than data, so a type byte that a structure check already peeked is
        // consumed instead of rejected.
        int id = next();
        SerialType type = SerialType.forId(id);
        if (type == null) throw new UnknownTypeIdentifierException(Integer.toString(id));
        return type;
    }

    @Override
    public byte readByte() throws IOException {
        return data().readByte();
    }

    @Override
    public short readShort() throws IOException {
        return data().readShort();
    }

    @Override
    public int readInt() throws IOException {
        return data().readInt();
    }

    @Override
    public long readLong() throws IOException {
        return data().readLong();
    }

    @Override
    public boolean readBoolean() throws IOException {
        return data().readBoolean();
    }

    @Override
    public float readFloat() throws IOException {
        return data().readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        return data().readDouble();
    }

    @Override
    public Color readColor() throws IOException {
        // Java evaluates arguments left to right, so the four floats are read in stream order into
        // the constructor's parameter order.
        return new Color(readFloat(), readFloat(), readFloat(), readFloat());
    }

    @Override
    public String readString() throws InvalidCharInStringException, UnknownStringEncodingException, IOException {
        // The encoding byte comes through next; 0 stands for a null string and is followed by
        // nothing, so no length is read.
        int encoding = next();
        if (encoding == 0) return null;
        int length = data().readInt();
        // Checked before allocating, since new byte[-1] would otherwise throw
        // NegativeArraySizeException.
        if (length < 0) throw new IOException("negative string length " + length);
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        // The bytes are consumed before the encoding is checked, so an unknown encoding is
        // reported only after the stream has moved past the whole string.
        if (encoding == 2) return new String(bytes, StandardCharsets.ISO_8859_1);
        if (encoding != 1) throw new UnknownStringEncodingException(Integer.toString(encoding));
        try {
            // REPORT makes malformed or unmappable sequences raise CharacterCodingException, which
            // is rewrapped as InvalidCharInStringException; the plain String constructor would
            // substitute replacement characters instead.
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
        } catch (CharacterCodingException e) {
            throw new InvalidCharInStringException(e.toString());
        }
    }

    @Override
    public int readEnumIndex() throws IOException {
        // Enum indexes and lengths use the plain int encoding, and identifiers and names the plain
        // string encoding, with no extra marker.
        return readInt();
    }

    @Override
    public int readLength() throws IOException {
        return readInt();
    }

    @Override
    public String readIdentifier() throws InvalidCharInStringException, UnknownStringEncodingException, IOException {
        return readString();
    }

    @Override
    public String readName() throws InvalidCharInStringException, UnknownStringEncodingException, IOException {
        return readString();
    }

    @Override
    public UUID readUUID() throws IOException {
        // The most significant half comes first, because the two arguments are evaluated left to
        // right.
        return new UUID(readLong(), readLong());
    }

    @Override
    public ClassIdentifier readClassIdentifier() throws InvalidClassIdentifierException,
            InvalidCharInStringException, UnknownStringEncodingException, IOException {
        int flags = next();
        // Bit 1 means an int id follows and bit 2 a name string, so flags 3 reads an int and then
        // a string. Any value outside 1..3, including the 0 end byte, is rejected.
        if (flags < 1 || flags > 3) throw new InvalidClassIdentifierException("flags " + flags);
        int id = (flags & 1) != 0 ? readInt() : 0;
        String name = (flags & 2) != 0 ? readString() : null;
        // A flagged id of 0, or a flagged name that is null or empty, is rejected, so every part
        // the flags announce carries a value.
        if ((flags & 1) != 0 && id == 0 || (flags & 2) != 0 && (name == null || name.isEmpty())) {
            throw new InvalidClassIdentifierException(id + ", " + name);
        }
        return new ClassIdentifier(id, name);
    }

    /** Ends an object. */
    @Override
    public void endObject() throws UnexpectedTokenException, IOException {
        // Consumes the 0 that isAtObjectEnd peeked, or fails if the next byte is anything else.
        expectEnd("object");
    }

    /** Starts a string to object map. */
    @Override
    public void beginMap() {
    }

    /** Ends a string to object map. */
    @Override
    public void endMap() throws UnexpectedTokenException, IOException {
        expectEnd("map");
    }

    @Override
    public String readMapKey() throws InvalidCharInStringException, UnknownStringEncodingException, IOException {
        return readString();
    }

    /** True at the end of a map. */
    @Override
    public boolean isAtMapEnd() {
        try {
            // Unlike isAtObjectEnd and isAtListEnd, a failing read here is reported as the end of
            // the map rather than thrown.
            return peek() == 0;
        } catch (IOException e) {
            return true;
        }
    }

    /** True at the end of an object. */
    @Override
    public boolean isAtObjectEnd() throws IOException {
        // Peeks without consuming, so the byte stays for readProperty or endObject.
        return peek() == 0;
    }

    @Override
    public Property readProperty() throws InvalidPropertyIdentifierException, InvalidCharInStringException,
            UnknownStringEncodingException, IOException {
        int flags = next();
        // Uses the same flag layout as class identifiers, but a property accepts an id of 0 or an
        // empty name.
        if (flags < 1 || flags > 3) throw new InvalidPropertyIdentifierException("flags " + flags);
        int id = (flags & 1) != 0 ? readInt() : 0;
        String name = (flags & 2) != 0 ? readString() : null;
        // Property takes the name before the id.
        return new Property(name, id);
    }

    /** Ends a field; nothing is stored there. */
    @Override
    public void endProperty() {
    }

    /** Starts an object list. */
    @Override
    public void beginList() {
    }

    /** True at the end of an object list. */
    @Override
    public boolean isAtListEnd() throws IOException {
        // Peeks without consuming, so the byte stays for readListItem or endList.
        return peek() == 0;
    }

    @Override
    public SerialType readListItem() throws InvalidItemFoundInObjectListException, IOException {
        // Uses the same lookup as readType, but an unknown id is reported as an invalid list item.
        int id = next();
        SerialType type = SerialType.forId(id);
        if (type == null) throw new InvalidItemFoundInObjectListException("type " + id);
        return type;
    }

    @Override
    public void endList() throws UnexpectedTokenException, IOException {
        expectEnd("list");
    }

    private int readArrayLength() throws IOException {
        // Rejects a negative length before any array is allocated; a length of 0 gives an empty
        // array and reads nothing more.
        int length = readInt();
        if (length < 0) throw new IOException("negative array length " + length);
        return length;
    }

    @Override
    public byte[] readByteArray() throws IOException {
        // readFully blocks until every byte is read and throws EOFException if the stream ends
        // first.
        byte[] a = new byte[readArrayLength()];
        in.readFully(a);
        return a;
    }

    @Override
    public short[] readShortArray() throws IOException {
        short[] a = new short[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readShort();
        return a;
    }

    @Override
    public int[] readIntArray() throws IOException {
        int[] a = new int[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readInt();
        return a;
    }

    @Override
    public long[] readLongArray() throws IOException {
        long[] a = new long[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readLong();
        return a;
    }

    @Override
    public float[] readFloatArray() throws IOException {
        float[] a = new float[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readFloat();
        return a;
    }

    @Override
    public double[] readDoubleArray() throws IOException {
        double[] a = new double[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readDouble();
        return a;
    }

    @Override
    public String[] readStringArray() throws InvalidCharInStringException, UnknownStringEncodingException, IOException {
        String[] a = new String[readArrayLength()];
        // Each element carries its own encoding byte, so a string array can hold nulls.
        for (int i = 0; i < a.length; i++) a[i] = readString();
        return a;
    }

    @Override
    public boolean[] readBooleanArray() throws IOException {
        boolean[] a = new boolean[readArrayLength()];
        for (int i = 0; i < a.length; i++) a[i] = in.readBoolean();
        return a;
    }

    private final DataInputStream in;
    /**
     * -1 means no byte is held; any other value is an unsigned byte waiting to be consumed.
     */
    private int peeked = -1;
}
