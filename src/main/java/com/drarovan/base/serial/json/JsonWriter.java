/*
 * Turns a serializer's calls into JSON text on the given Writer. The `first` stack tracks the open
 * objects, lists and maps, and its size sets the indent depth. writeProperty only stores its key,
 * and the next value call writes it; writeMapKey writes its key at once. Each object opens with a
 * "class" member holding its class identifier. Each begin needs its end, and each key needs one
 * value after it, except a NULL_OBJECT property or item, which writes its own null.
 */
package com.drarovan.base.serial.json;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.UUID;

import unnamed.Color;

/**
 * Writes the form JsonReader reads. A field key gets a ":type" suffix only where the value would
 * not tell its type back (everything but string, boolean, int, double, object, object list and
 * null).
 */
public class JsonWriter implements SerialWriter {
    public JsonWriter(Writer out, JsonOptions options) {
        this.out = out;
        this.options = options;
    }

    /**
     * Example: id 5 and name "pos" give "pos#5", id 0 gives just "pos", and a null name with id 5
     * gives "#5".
     */
    private static String identifier(int id, String name) {
        return (name != null ? name : "") + (id != 0 ? "#" + id : "");
    }

    /**
     * Writes nothing unless indented; otherwise it writes a line break and two spaces per open
     * container, so two levels deep the line starts with four spaces.
     */
    private void newline() throws IOException {
        if (options.isIndented()) {
            out.write('\n');
            for (int i = 0; i < first.size(); i++) out.write("  ");
        }
    }

    // separator before a member or item of the innermost object, list or map
    private void separate() throws IOException {
        // A top-level value sits in no container, so it gets neither a comma nor a line break.
        if (first.isEmpty()) return;
        if (!first.peek()) out.write(',');
        first.pop();
        first.push(false);
        newline();
    }

    // writes the pending key (if any) before a value whose form is known
    private void value(boolean nullValue) throws IOException {
        if (pendingKey != null) {
            Property key = pendingKey;
            SerialType type = pendingType;
            pendingKey = null;
            // && binds tighter than ||, so NULL_OBJECT counts as inferable even for a null value,
            // while a null written under STRING does not, and its key gets the type suffix.
            boolean inferable = !nullValue && (type == SerialType.STRING || type == SerialType.BOOLEAN
                    || type == SerialType.INT || type == SerialType.DOUBLE || type == SerialType.OBJECT
                    || type == SerialType.OBJECT_LIST) || type == SerialType.NULL_OBJECT;
            separate();
            // Example: name "size", id 3 and type LONG give a key of "size#3:" followed by the
            // LONG type's name.
            string(identifier(key.getId(), key.getName()) + (inferable ? "" : ":" + type.getName()));
            out.write(options.isIndented() ? ": " : ":");
        } else if (!inMapValue) {
            separate();
        }
        inMapValue = false;
    }

    private void string(String s) throws IOException {
        out.write('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"': out.write("\\\""); break;
                case '\\': out.write("\\\\"); break;
                case '\n': out.write("\\n"); break;
                case '\r': out.write("\\r"); break;
                case '\t': out.write("\\t"); break;
                default:
                    if (c < 0x20) out.write(String.format("\\u%04x", (int) c));
                    else out.write(c);
            }
        }
        out.write('"');
    }

    private void raw(String text) throws IOException {
        value(false);
        out.write(text);
    }

    private void open(char c) throws IOException {
        out.write(c);
        first.push(true);
    }

    private void close(char c) throws IOException {
        // Popped before newline() so the closing bracket lands one indent level out; an empty list
        // or map closes right after its opening bracket, as "[]".
        boolean empty = first.pop();
        if (!empty) newline();
        out.write(c);
    }

    @Override
    public void beginObject(ClassIdentifier classId) throws IOException {
        value(false);
        open('{');
        // The class member takes the first slot, so every property after it is preceded by a
        // comma.
        separate();
        string("class");
        out.write(':');
        string(identifier(classId.getClassId(), classId.getClassName()));
    }

    @Override
    public void endObject() throws IOException {
        close('}');
    }

    @Override
    public void writeProperty(Property key, SerialType type) throws IOException {
        pendingKey = key;
        pendingType = type;
        // A null object has no value call of its own, so the key and null are written here, with
        // no suffix on the key.
        if (type == SerialType.NULL_OBJECT) raw("null");
    }

    @Override
    public void beginList() throws IOException {
        value(false);
        open('[');
    }

    @Override
    public void writeListItem(SerialType type) throws IOException {
        // Other types write nothing here; the value call that follows writes its own separator.
        if (type == SerialType.NULL_OBJECT) raw("null");
    }

    @Override
    public void endList() throws IOException {
        close(']');
    }

    @Override
    public void beginMap() throws IOException {
        value(false);
        open('{');
    }

    @Override
    public void writeMapKey(String key) throws IOException {
        separate();
        string(key);
        out.write(':');
        // Tells the next value call that the separator and key are already written.
        inMapValue = true;
    }

    @Override
    public void endMap() throws IOException {
        close('}');
    }

    @Override
    public void writeBoolean(boolean value) throws IOException {
        raw(Boolean.toString(value));
    }

    @Override
    public void writeByte(byte value) throws IOException {
        raw(Byte.toString(value));
    }

    @Override
    public void writeShort(short value) throws IOException {
        raw(Short.toString(value));
    }

    @Override
    public void writeInt(int value) throws IOException {
        raw(Integer.toString(value));
    }

    @Override
    public void writeLong(long value) throws IOException {
        raw(Long.toString(value));
    }

    @Override
    public void writeFloat(float value) throws IOException {
        raw(Float.toString(value));
    }

    @Override
    public void writeDouble(double value) throws IOException {
        raw(Double.toString(value));
    }

    @Override
    public void writeString(String value) throws IOException {
        // A null string counts as a null value, so its key gets the type suffix unless the type is
        // NULL_OBJECT.
        value(value == null);
        if (value == null) out.write("null");
        else string(value);
    }

    @Override
    public void writeColor(Color value) throws IOException {
        // Goes out as the string toCsv returns; the key suffix still depends only on the type
        // given to writeProperty.
        writeString(value.toCsv());
    }

    @Override
    public void writeEnumIndex(int value) throws IOException {
        writeInt(value);
    }

    @Override
    public void writeLength(int value) throws IOException {
        writeInt(value);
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
        writeString(value.toString());
    }

    private interface Items {
        void write(int i) throws IOException;
    }

    private void array(int length, Items items) throws IOException {
        value(false);
        open('[');
        // Each element's write call sees no pending key and adds its own comma, so the ints {1, 2}
        // give [1,2] when not indented.
        for (int i = 0; i < length; i++) items.write(i);
        close(']');
    }

    @Override
    public void writeByteArray(byte[] value) throws IOException {
        array(value.length, i -> writeByte(value[i]));
    }

    @Override
    public void writeShortArray(short[] value) throws IOException {
        array(value.length, i -> writeShort(value[i]));
    }

    @Override
    public void writeIntArray(int[] value) throws IOException {
        array(value.length, i -> writeInt(value[i]));
    }

    @Override
    public void writeLongArray(long[] value) throws IOException {
        array(value.length, i -> writeLong(value[i]));
    }

    @Override
    public void writeFloatArray(float[] value) throws IOException {
        array(value.length, i -> writeFloat(value[i]));
    }

    @Override
    public void writeDoubleArray(double[] value) throws IOException {
        array(value.length, i -> writeDouble(value[i]));
    }

    @Override
    public void writeStringArray(String[] value) throws IOException {
        array(value.length, i -> writeString(value[i]));
    }

    @Override
    public void writeBooleanArray(boolean[] value) throws IOException {
        array(value.length, i -> writeBoolean(value[i]));
    }

    @Override
    public void close() throws IOException {
        out.close();
    }

    private final Writer out;
    private final JsonOptions options;
    /**
     * One entry per open object, list or map, true until its first member is written; its size is
     * the indent depth.
     */
    private final Deque<Boolean> first = new ArrayDeque<>();
    /**
     * Held from writeProperty until the next value call writes and clears it.
     */
    private Property pendingKey;
    private SerialType pendingType;
    private boolean inMapValue;
}
