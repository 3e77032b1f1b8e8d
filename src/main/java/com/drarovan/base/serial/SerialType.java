/*
 * Lists the value types of the document formats and moves plain values between readers, writers
 * and boxed Java objects. Types are found by JSON name through forName or by binary id through
 * forId, and readValue and writeValue switch on the constant to call the matching reader or writer
 * method, so the two switches must cover the same constants. Composite types can only be read past
 * here, never written.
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

/**
 * The type of a value in a serialized document. The name is the type identifier of the JSON form;
 * the binary form stores ordinal() + 1, so new constants go at the end.
 */
public enum SerialType {
    NULL_OBJECT("null_object"),
    /**
     * OBJECT, OBJECT_LIST and STRING_TO_OBJECT_MAP are composites: readValue walks through them
     * and writeValue refuses them.
     */
    OBJECT("object"),
    OBJECT_LIST("object_list"),
    STRING_TO_OBJECT_MAP("string_to_object_map"),
    BOOLEAN("boolean"),
    BYTE("byte"),
    SHORT("short"),
    INT("int"),
    LONG("long"),
    FLOAT("float"),
    DOUBLE("double"),
    STRING("string"),
    COLOR("color"),
    ENUM("enum"),
    LENGTH("length"),
    IDENTIFIER("identifier"),
    NAME("name"),
    UUID("uuid"),
    BYTE_ARRAY("byte_array"),
    SHORT_ARRAY("short_array"),
    INT_ARRAY("int_array"),
    LONG_ARRAY("long_array"),
    FLOAT_ARRAY("float_array"),
    DOUBLE_ARRAY("double_array"),
    STRING_ARRAY("string_array"),
    BOOLEAN_ARRAY("boolean_array");

    SerialType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan by exact, case-sensitive name; an unknown name yields null rather than an
     * exception.
     */
    public static SerialType forName(String name) {
        for (SerialType type : values()) {
            if (type.name.equals(name)) return type;
        }
        return null;
    }

    /**
     * Maps 1 to NULL_OBJECT and 26 to BOOLEAN_ARRAY; 0, negative ids and 27 or more give null.
     * Each values() call builds a new array.
     */
    public static SerialType forId(int id) {
        return id >= 1 && id <= values().length ? values()[id - 1] : null;
    }

    /**
     * LONG, the ninth constant, gets id 9; moving a constant changes the ids of files already
     * written.
     */
    public int getId() {
        return ordinal() + 1;
    }

    /**
     * Reads the value of this type that comes next and returns it. Objects, lists and maps are
     * read past through the reader's object protocol and give null; NULL_OBJECT has no data after
     * its type.
     */
    public Object readValue(SerialReader reader)
        throws UnknownTypeIdentifierException, ScannerException, UnexpectedIdentifierException,
               UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException,
               ValueOutOfRangeException, InvalidDocumentException, InvalidCharInStringException,
               UnknownStringEncodingException, InvalidUUIDException, InvalidClassIdentifierException,
               InvalidPropertyIdentifierException, InvalidItemFoundInObjectListException,
               UnknownClassIDException, UnknownClassNameException, IOException {
        switch (this) {
            case NULL_OBJECT: return null;
            // Consumes a whole object: its class identifier, then each property's type and value
            // in turn, recursing into nested objects until the object's end.
            case OBJECT:
                reader.readClassIdentifier();
                while (!reader.isAtObjectEnd()) {
                    reader.readProperty();
                    reader.readType().readValue(reader);
                    reader.endProperty();
                }
                reader.endObject();
                return null;
            // Each item announces its own type through readListItem, so items are read by their
            // own types.
            case OBJECT_LIST:
                reader.beginList();
                while (!reader.isAtListEnd()) {
                    reader.readListItem().readValue(reader);
                }
                reader.endList();
                return null;
            // Map entries carry no type: every value after a key is read as an OBJECT, and the key
            // itself is dropped.
            case STRING_TO_OBJECT_MAP:
                reader.beginMap();
                while (!reader.isAtMapEnd()) {
                    reader.readMapKey();
                    OBJECT.readValue(reader);
                }
                reader.endMap();
                return null;
            // Plain values come back boxed, for example an INT as Integer, the class
            // DocumentFormat's typeOf maps back to INT.
            case BOOLEAN: return reader.readBoolean();
            case BYTE: return reader.readByte();
            case SHORT: return reader.readShort();
            case INT: return reader.readInt();
            case LONG: return reader.readLong();
            case FLOAT: return reader.readFloat();
            case DOUBLE: return reader.readDouble();
            case STRING: return reader.readString();
            case COLOR: return reader.readColor();
            case ENUM: return reader.readEnumIndex();
            case LENGTH: return reader.readLength();
            case IDENTIFIER: return reader.readIdentifier();
            case NAME: return reader.readName();
            case UUID: return reader.readUUID();
            case BYTE_ARRAY: return reader.readByteArray();
            case SHORT_ARRAY: return reader.readShortArray();
            case INT_ARRAY: return reader.readIntArray();
            case LONG_ARRAY: return reader.readLongArray();
            case FLOAT_ARRAY: return reader.readFloatArray();
            case DOUBLE_ARRAY: return reader.readDoubleArray();
            case STRING_ARRAY: return reader.readStringArray();
            // Only BOOLEAN_ARRAY reaches the default, since every other constant has its own case;
            // a constant added without a case would be read as a boolean array.
            default: return reader.readBooleanArray();
        }
    }

    /** Writes a value as read by readValue; not for objects, lists and maps. */
    public void writeValue(SerialWriter writer, Object value) throws IOException {
        // Values are cast to the exact boxed or array class of the type, so an Integer given for
        // LONG throws ClassCastException and a null given for a primitive type throws
        // NullPointerException on unboxing.
        switch (this) {
            // Writes nothing, matching readValue, which reads no data for NULL_OBJECT.
            case NULL_OBJECT: break;
            case BOOLEAN: writer.writeBoolean((Boolean) value); break;
            case BYTE: writer.writeByte((Byte) value); break;
            case SHORT: writer.writeShort((Short) value); break;
            case INT: writer.writeInt((Integer) value); break;
            case LONG: writer.writeLong((Long) value); break;
            case FLOAT: writer.writeFloat((Float) value); break;
            case DOUBLE: writer.writeDouble((Double) value); break;
            case STRING: writer.writeString((String) value); break;
            case COLOR: writer.writeColor((unnamed.Color) value); break;
            case ENUM: writer.writeEnumIndex((Integer) value); break;
            case LENGTH: writer.writeLength((Integer) value); break;
            case IDENTIFIER: writer.writeIdentifier((String) value); break;
            case NAME: writer.writeName((String) value); break;
            case UUID: writer.writeUUID((java.util.UUID) value); break;
            case BYTE_ARRAY: writer.writeByteArray((byte[]) value); break;
            case SHORT_ARRAY: writer.writeShortArray((short[]) value); break;
            case INT_ARRAY: writer.writeIntArray((int[]) value); break;
            case LONG_ARRAY: writer.writeLongArray((long[]) value); break;
            case FLOAT_ARRAY: writer.writeFloatArray((float[]) value); break;
            case DOUBLE_ARRAY: writer.writeDoubleArray((double[]) value); break;
            case STRING_ARRAY: writer.writeStringArray((String[]) value); break;
            case BOOLEAN_ARRAY: writer.writeBooleanArray((boolean[]) value); break;
            // Reached by OBJECT, OBJECT_LIST and STRING_TO_OBJECT_MAP, which have no single value
            // to write.
            default: throw new IllegalArgumentException(name + " is not a plain value");
        }
    }

    /**
     * The JSON type identifier, compared by forName and used in writeValue's error message.
     */
    private final String name;
}
