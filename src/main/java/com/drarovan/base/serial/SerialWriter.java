package com.drarovan.base.serial;

import java.io.IOException;
import java.util.UUID;

import unnamed.Color;

/**
 * Writes typed values of a serialized document in the order SerialReader reads them back. An
 * object is beginObject, then per field writeProperty and its value, then endObject. A list is
 * beginList, per item writeListItem and (for objects) the object, then endList. A map is beginMap,
 * per entry writeMapKey and an object, then endMap.
 */
public interface SerialWriter {
    /**
     * In a list this follows writeListItem(OBJECT). In a map it follows writeMapKey directly, with
     * no type before it.
     */
    void beginObject(ClassIdentifier classId) throws IOException;

    /**
     * Calls must nest: each end call closes the object, list or map begun most recently.
     */
    void endObject() throws IOException;

    /** Starts a field: its key and the type of the value that follows (none for NULL_OBJECT). */
    void writeProperty(Property key, SerialType type) throws IOException;

    void beginList() throws IOException;

    /** Starts a list item of the given type; OBJECT is followed by beginObject. */
    void writeListItem(SerialType type) throws IOException;

    void endList() throws IOException;

    void beginMap() throws IOException;

    /**
     * The object for this key comes next with no type marker, so a map value cannot be a null
     * object.
     */
    void writeMapKey(String key) throws IOException;

    void endMap() throws IOException;

    void writeBoolean(boolean value) throws IOException;

    void writeByte(byte value) throws IOException;

    void writeShort(short value) throws IOException;

    void writeInt(int value) throws IOException;

    void writeLong(long value) throws IOException;

    void writeFloat(float value) throws IOException;

    void writeDouble(double value) throws IOException;

    void writeString(String value) throws IOException;

    void writeColor(Color value) throws IOException;

    void writeEnumIndex(int value) throws IOException;

    void writeLength(int value) throws IOException;

    void writeIdentifier(String value) throws IOException;

    void writeName(String value) throws IOException;

    void writeUUID(UUID value) throws IOException;

    void writeByteArray(byte[] value) throws IOException;

    void writeShortArray(short[] value) throws IOException;

    void writeIntArray(int[] value) throws IOException;

    void writeLongArray(long[] value) throws IOException;

    void writeFloatArray(float[] value) throws IOException;

    void writeDoubleArray(double[] value) throws IOException;

    void writeStringArray(String[] value) throws IOException;

    void writeBooleanArray(boolean[] value) throws IOException;

    void close() throws IOException;
}
