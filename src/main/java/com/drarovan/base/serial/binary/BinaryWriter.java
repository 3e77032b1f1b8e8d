/*
 * Turns each SerialWriter call directly into big-endian bytes on the wrapped stream, keeping no
 * state beyond that stream. Structure shows only through type bytes and 0 terminators. beginList
 * and beginMap write nothing, because the type byte already written tells the reader what follows.
 * Each end call writes one 0, which the reader peeks for. Correct output depends on callers making
 * the calls in the order SerialWriter describes.
 */
package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import unnamed.Color;

/**
 * Writes the binary form, big-endian. An identifier is a flag byte (1 id, 2 name, 3 both) then
 * the int id and/or the name; a field is its identifier then the type byte (SerialType.getId);
 * objects, lists and maps end with a 0 byte. A string is an encoding byte (0 null, 1 UTF-8,
 * 2 ISO-8859-1), an int byte count and the bytes. Arrays are an int length and the elements.
 */
public class BinaryWriter implements SerialWriter {
    public BinaryWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    private void writeIdentifier(int id, String name) throws IOException {
        // Example: id 7 with a null name writes flag 1 and then the int 7, five bytes in all; id 0
        // with name "a" writes flag 2 and then the string.
        out.writeByte((id != 0 ? 1 : 0) | (name != null ? 2 : 0));
        if (id != 0) out.writeInt(id);
        if (name != null) writeString(name);
    }

    @Override
    public void beginObject(ClassIdentifier classId) throws IOException {
        // The class identifier is the object's only header; fields follow directly and endObject
        // closes it.
        writeIdentifier(classId.getClassId(), classId.getClassName());
    }

    @Override
    public void endObject() throws IOException {
        out.writeByte(0);
    }

    @Override
    public void writeProperty(Property key, SerialType type) throws IOException {
        writeIdentifier(key.getId(), key.getName());
        // The type byte comes after the identifier so that the reader can call readProperty and
        // then readType.
        out.writeByte(type.getId());
    }

    @Override
    public void beginList() {
    }

    @Override
    public void writeListItem(SerialType type) throws IOException {
        // Only the type byte is written; for OBJECT the caller follows with beginObject.
        out.writeByte(type.getId());
    }

    @Override
    public void endList() throws IOException {
        out.writeByte(0);
    }

    @Override
    public void beginMap() {
    }

    @Override
    public void writeMapKey(String key) throws IOException {
        // Keys are plain strings with their encoding byte, which the reader reads back with
        // readString.
        writeString(key);
    }

    @Override
    public void endMap() throws IOException {
        out.writeByte(0);
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        out.writeBoolean(value);
    }

    @Override
    public void writeByte(byte value) throws IOException {
        out.writeByte(value);
    }

    @Override
    public void writeShort(short value) throws IOException {
        out.writeShort(value);
    }

    @Override
    public void writeInt(int value) throws IOException {
        out.writeInt(value);
    }

    @Override
    public void writeLong(long value) throws IOException {
        out.writeLong(value);
    }

    @Override
    public void writeFloat(float value) throws IOException {
        out.writeFloat(value);
    }

    @Override
    public void writeDouble(double value) throws IOException {
        out.writeDouble(value);
    }

    @Override
    public void writeString(String value) throws IOException {
        // A null string is the single byte 0, which the reader turns back into null without
        // reading a length.
        if (value == null) {
            out.writeByte(0);
            return;
        }
        // The count is in UTF-8 bytes, not characters: "é" writes a length of 2. Only encoding 1
        // is written here.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        out.writeByte(1);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    @Override
    public void writeColor(Color value) throws IOException {
        // The color writes its own bytes; the reader expects four floats at this point.
        value.writeTo(out);
    }

    @Override
    public void writeEnumIndex(int value) throws IOException {
        out.writeInt(value);
    }

    @Override
    public void writeLength(int value) throws IOException {
        out.writeInt(value);
    }

    @Override
    public void writeIdentifier(String value) throws IOException {
        writeString(value);
    }

    @Override
    public void writeName(String value) throws IOException {
        writeString(value);
    }

    @Override
    public void writeUUID(UUID value) throws IOException {
        // Writes the most significant half first, in the order readUUID reads them.
        out.writeLong(value.getMostSignificantBits());
        out.writeLong(value.getLeastSignificantBits());
    }

    @Override
    public void writeByteArray(byte[] value) throws IOException {
        // Array lengths are ints, so an empty array writes only the four length bytes.
        out.writeInt(value.length);
        out.write(value);
    }

    @Override
    public void writeShortArray(short[] value) throws IOException {
        out.writeInt(value.length);
        for (short v : value) out.writeShort(v);
    }

    @Override
    public void writeIntArray(int[] value) throws IOException {
        out.writeInt(value.length);
        for (int v : value) out.writeInt(v);
    }

    @Override
    public void writeLongArray(long[] value) throws IOException {
        out.writeInt(value.length);
        for (long v : value) out.writeLong(v);
    }

    @Override
    public void writeFloatArray(float[] value) throws IOException {
        out.writeInt(value.length);
        for (float v : value) out.writeFloat(v);
    }

    @Override
    public void writeDoubleArray(double[] value) throws IOException {
        out.writeInt(value.length);
        for (double v : value) out.writeDouble(v);
    }

    @Override
    public void writeStringArray(String[] value) throws IOException {
        out.writeInt(value.length);
        // Each element goes through writeString, so a null in the array becomes a single 0 byte.
        for (String v : value) writeString(v);
    }

    @Override
    public void writeBooleanArray(boolean[] value) throws IOException {
        out.writeInt(value.length);
        for (boolean v : value) out.writeBoolean(v);
    }

    @Override
    public void close() throws IOException {
        // Also closes the stream given to the constructor.
        out.close();
    }

    private final DataOutputStream out;
}
