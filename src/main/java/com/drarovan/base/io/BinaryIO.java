package com.drarovan.base.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes single values on a byte stream, big-endian: ints, doubles, and strings as an
 * int byte count followed by UTF-8. Nothing is buffered, so the stream can be read on from there.
 */
public final class BinaryIO {

    private BinaryIO() {
    }

    public static int readInt(InputStream stream) throws IOException {
        // A new unbuffered DataInputStream on each call reads only the bytes it needs, and the
        // rest stays in the stream.
        return new DataInputStream(stream).readInt();
    }

    public static void writeInt(OutputStream stream, int value) throws IOException {
        new DataOutputStream(stream).writeInt(value);
    }

    public static double readDouble(InputStream stream) throws IOException {
        return new DataInputStream(stream).readDouble();
    }

    public static void writeDouble(OutputStream stream, double value) throws IOException {
        new DataOutputStream(stream).writeDouble(value);
    }

    public static String readString(InputStream stream) throws IOException {
        int length = readInt(stream);
        // Turns a negative count into an IOException instead of a NegativeArraySizeException from
        // the array.
        if (length < 0) {
            throw new IOException("Invalid string length " + length);
        }
        byte[] bytes = new byte[length];
        // readFully blocks until all bytes arrive, and throws EOFException if the stream ends
        // first.
        new DataInputStream(stream).readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeString(OutputStream stream, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The count is in UTF-8 bytes, not characters: "é" counts as 2.
        writeInt(stream, bytes.length);
        stream.write(bytes);
    }
    /** A command code of a command stream; EOFException once the other side has closed. */
    public static int readCommand(InputStream stream) throws IOException {
        return readInt(stream);
    }

    public static void writeValue(OutputStream stream, int value) throws IOException {
        writeInt(stream, value);
    }

    public static void writeValue(OutputStream stream, String value) throws IOException {
        writeString(stream, value);
    }

    /** A boolean as one byte, 1 or 0. */
    public static void writeValue(OutputStream stream, boolean value) throws IOException {
        // write(int) sends only the low byte, so the boolean takes one byte, not four.
        stream.write(value ? 1 : 0);
    }
}
