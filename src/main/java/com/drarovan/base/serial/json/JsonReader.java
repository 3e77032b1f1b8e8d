/*
 * Turns SerialReader calls into checks on a JsonScanner token stream: each read method consumes
 * the tokens of one value, and the structure methods check the brackets around them. Commas are
 * never consumed after a value; isAtObjectEnd, isAtListEnd and readMapKey skip one before looking
 * further, so callers must call one of them between entries. Besides the scanner, the only state
 * is pendingType, set by readProperty and used and cleared by the next readType.
 */
package com.drarovan.base.serial.json;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.json.JsonScanner.Kind;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.Color;
import unnamed.ColorParseException;

/**
 * Reads the JSON form. An object is {"class": "name#id", "key": value, ...}; a key is a property
 * name and/or "#id", optionally followed by ":type" (a SerialType name). Without a type the value
 * decides: string, boolean, int or long (integral number), double, null, object or object list.
 * A string to object map is a JSON object of objects. The structure calls follow the callers'
 * protocol (see SerialReader users): isAtObjectEnd is true at the end of an object and endObject
 * ends it; beginList/isAtListEnd/endList walk a list; beginMap/isAtMapEnd/endMap walk a map.
 */
public class JsonReader implements SerialReader {
    /**
     * The scanner already reads the first token, so a bad first character fails here.
     */
    public JsonReader(Reader reader) throws ScannerException, IOException {
        this.reader = reader;
        this.scanner = new JsonScanner(reader);
    }

    /**
     * Splits at the last '#': "size#7" gives name size and id 7, "#7" a null name and id 7, and
     * "size" id 0. Text after '#' must parse as an int, so "a#x" fails, and a key with neither a
     * name nor a non-zero id, such as "" or "#0", is rejected.
     */
    static Property parseKey(String key) throws InvalidPropertyIdentifierException {
        int hash = key.lastIndexOf('#');
        String name = hash < 0 ? key : key.substring(0, hash);
        int id = 0;
        if (hash >= 0) {
            try {
                id = Integer.parseInt(key.substring(hash + 1));
            } catch (NumberFormatException e) {
                throw new InvalidPropertyIdentifierException(key);
            }
        }
        if (name.isEmpty() && id == 0) throw new InvalidPropertyIdentifierException(key);
        return new Property(name.isEmpty() ? null : name, id);
    }

    @Override
    public void close() throws IOException {
        reader.close();
    }

    private void skipComma() throws ScannerException, IOException {
        // Consumes at most one comma, so two commas in a row fail at the next value read.
        if (scanner.is(Kind.COMMA)) scanner.take();
    }

    @Override
    public SerialType readType() throws ScannerException, UnexpectedIdentifierException,
            UnexpectedTokenException, UnknownTypeIdentifierException, IOException {
        // The key's type is taken and cleared first, so it governs only this one value.
        String typeName = pendingType;
        pendingType = null;
        if (typeName != null) {
            SerialType type = SerialType.forName(typeName);
            if (type == null) throw new UnknownTypeIdentifierException(typeName);
            // An explicit null type consumes the null token, as the untyped null case does; every
            // other type leaves its token for the matching read method.
            if (type == SerialType.NULL_OBJECT) {
                if (!scanner.isWord("null")) throw new UnexpectedTokenException("expected null, found " + scanner.describe());
                scanner.take();
            }
            return type;
        }
        // Without a key type only the current token is inspected, and apart from null it stays in
        // place for the read method that matches the returned type.
        switch (scanner.kind()) {
            case STRING: return SerialType.STRING;
            case BEGIN_OBJECT: return SerialType.OBJECT;
            case BEGIN_ARRAY: return SerialType.OBJECT_LIST;
            case NUMBER:
                String n = scanner.text();
                // A decimal point or exponent makes a double: "1.5" and "2e3" are DOUBLE.
                if (n.indexOf('.') >= 0 || n.indexOf('e') >= 0 || n.indexOf('E') >= 0) return SerialType.DOUBLE;
                long v;
                try {
                    v = Long.parseLong(n);
                } catch (NumberFormatException e) {
                    throw new UnexpectedTokenException(n);
                }
                // "5" survives the cast to int and gives INT; "3000000000" changes under it and
                // gives LONG. Tokens beyond long range, or runs such as "1-2", fail the parse and
                // are reported as unexpected tokens.
                return v == (int) v ? SerialType.INT : SerialType.LONG;
            case WORD:
                if (scanner.isWord("true") || scanner.isWord("false")) return SerialType.BOOLEAN;
                if (scanner.isWord("null")) {
                    scanner.take();
                    return SerialType.NULL_OBJECT;
                }
                throw new UnexpectedIdentifierException(scanner.text());
            default:
                throw new UnexpectedTokenException(scanner.describe());
        }
    }

    /**
     * Parses the whole token as a long and then checks the range, so the narrowing casts in
     * readByte, readShort and readInt lose no bits: readByte on "200" fails. "1.0" fails
     * parseLong. The token is consumed before parsing, so on failure the scanner is already past
     * it.
     */
    private long readIntegral(long min, long max) throws ScannerException, UnexpectedTokenException, IOException {
        String n = scanner.expect(Kind.NUMBER);
        try {
            long v = Long.parseLong(n);
            if (v < min || v > max) throw new UnexpectedTokenException(n + " out of range");
            return v;
        } catch (NumberFormatException e) {
            throw new UnexpectedTokenException(n);
        }
    }

    @Override
    public byte readByte() throws ScannerException, UnexpectedTokenException, IOException {
        return (byte) readIntegral(Byte.MIN_VALUE, Byte.MAX_VALUE);
    }

    @Override
    public short readShort() throws ScannerException, UnexpectedTokenException, IOException {
        return (short) readIntegral(Short.MIN_VALUE, Short.MAX_VALUE);
    }

    @Override
    public int readInt() throws ScannerException, UnexpectedTokenException, IOException {
        return (int) readIntegral(Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public long readLong() throws ScannerException, UnexpectedTokenException, IOException {
        return readIntegral(Long.MIN_VALUE, Long.MAX_VALUE);
    }

    @Override
    public boolean readBoolean() throws ScannerException, UnexpectedTokenException, IOException {
        if (scanner.isWord("true") || scanner.isWord("false")) return Boolean.parseBoolean(scanner.take());
        throw new UnexpectedTokenException("expected true or false, found " + scanner.describe());
    }

    @Override
    public float readFloat() throws ScannerException, UnexpectedTokenException, IOException {
        // Narrowed from double, so values beyond float range become infinity and others round to
        // the nearest float.
        return (float) readDouble();
    }

    @Override
    public double readDouble() throws ScannerException, UnexpectedTokenException, IOException {
        String n = scanner.expect(Kind.NUMBER);
        try {
            return Double.parseDouble(n);
        } catch (NumberFormatException e) {
            throw new UnexpectedTokenException(n);
        }
    }

    /** A colour, as "r,g,b[,a]" with components from 0 to 1 or as "#rrggbb[aa]". */
    @Override
    public Color readColor() throws ScannerException, UnexpectedTokenException, ValueOutOfRangeException, IOException {
        String text = scanner.expect(Kind.STRING);
        try {
            // components are checked before a Color is made of them
            for (String part : text.indexOf(',') >= 0 ? text.split(",") : new String[0]) {
                // Comma text is checked part by part: "1,0.5,0" passes, "1.2,0,0" throws
                // ValueOutOfRangeException, and NaN fails the negated test. "#rrggbb" has no comma
                // and is left to Color.parse.
                float p = Float.parseFloat(part.trim());
                if (!(p >= 0 && p <= 1)) throw new ValueOutOfRangeException(text);
            }
            return Color.parse(text);
        } catch (ColorParseException | RuntimeException e) {
            throw new UnexpectedTokenException(text);
        }
    }

    @Override
    public String readString() throws ScannerException, UnexpectedTokenException, IOException {
        // JSON null reads as a Java null, so readIdentifier and readName, which delegate here,
        // accept it too.
        if (scanner.isWord("null")) {
            scanner.take();
            return null;
        }
        return scanner.expect(Kind.STRING);
    }

    @Override
    public int readEnumIndex() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException {
        // A bare word, such as an enum constant name, is reported as an identifier; indices must
        // be JSON integers in int range.
        if (scanner.is(Kind.WORD)) throw new UnexpectedIdentifierException(scanner.text());
        return readInt();
    }

    @Override
    public int readLength() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException {
        return readEnumIndex();
    }

    @Override
    public String readIdentifier() throws ScannerException, UnexpectedTokenException, IOException {
        return readString();
    }

    @Override
    public String readName() throws ScannerException, UnexpectedTokenException, IOException {
        return readString();
    }

    @Override
    public UUID readUUID() throws InvalidUUIDException, ScannerException, UnexpectedTokenException, IOException {
        String text = scanner.expect(Kind.STRING);
        try {
            return UUID.fromString(text);
        } catch (IllegalArgumentException e) {
            throw new InvalidUUIDException(text);
        }
    }

    @Override
    public ClassIdentifier readClassIdentifier() throws InvalidClassIdentifierException, ScannerException,
            UnexpectedTokenException, IOException {
        // Consumes the opening brace and the first member, which must be "class"; the remaining
        // members are then read through isAtObjectEnd and readProperty.
        scanner.expect(Kind.BEGIN_OBJECT);
        String member = scanner.expect(Kind.STRING);
        if (!member.equals("class")) throw new UnexpectedTokenException("expected \"class\", found \"" + member + '"');
        scanner.expect(Kind.COLON);
        // {"class": 12} gives id 12, while 0, 1.5 or a number beyond int range is an invalid class
        // identifier.
        if (scanner.is(Kind.NUMBER)) {
            String n = scanner.take();
            try {
                int id = Integer.parseInt(n);
                if (id != 0) return new ClassIdentifier(id);
            } catch (NumberFormatException e) {
                // reported below
            }
            throw new InvalidClassIdentifierException(n);
        }
        // The string form uses key syntax: "Shape#12" gives name Shape and id 12, and "Shape" id
        // 0.
        String text = scanner.expect(Kind.STRING);
        try {
            Property key = parseKey(text);
            return new ClassIdentifier(key.getId(), key.getName());
        } catch (InvalidPropertyIdentifierException e) {
            throw new InvalidClassIdentifierException(text);
        }
    }

    /** Ends an object. */
    @Override
    public void endObject() throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.END_OBJECT);
    }

    /** Starts a string to object map. */
    @Override
    public void beginMap() throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.BEGIN_OBJECT);
    }

    /** Ends a string to object map. */
    @Override
    public void endMap() throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.END_OBJECT);
    }

    /** A map key. */
    @Override
    public String readMapKey() throws ScannerException, UnexpectedTokenException, IOException {
        // isAtMapEnd skips no comma, so the comma between entries is consumed here: after the
        // first entry isAtMapEnd sees it and returns false, and this call takes it before the key.
        skipComma();
        String key = scanner.expect(Kind.STRING);
        scanner.expect(Kind.COLON);
        return key;
    }

    /** True at the end of a map. */
    @Override
    public boolean isAtMapEnd() {
        // End of input also ends the map, so a truncated map stops the loop and endMap then fails
        // on EOF.
        return scanner.is(Kind.END_OBJECT) || scanner.is(Kind.EOF);
    }

    /** True at the end of an object. */
    @Override
    public boolean isAtObjectEnd() throws ScannerException, IOException {
        // Skips the separator left by the previous member or the class value, so each readProperty
        // must follow an isAtObjectEnd that returned false.
        skipComma();
        return scanner.is(Kind.END_OBJECT);
    }

    @Override
    public Property readProperty() throws InvalidPropertyIdentifierException, ScannerException,
            UnexpectedTokenException, IOException {
        // A comma here is not skipped, which is why isAtObjectEnd must run first.
        String key = scanner.expect(Kind.STRING);
        scanner.expect(Kind.COLON);
        // Splits at the last ':': "width#3:X" stores "X" as the pending type and parses "width#3";
        // a key without a colon clears any earlier pending type.
        int colon = key.lastIndexOf(':');
        pendingType = colon < 0 ? null : key.substring(colon + 1);
        return parseKey(colon < 0 ? key : key.substring(0, colon));
    }

    /** Ends a field; the separator is handled when the next one starts. */
    @Override
    public void endProperty() {
    }

    /** Starts an object list. */
    @Override
    public void beginList() throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.BEGIN_ARRAY);
    }

    /** True at the end of an object list. */
    @Override
    public boolean isAtListEnd() throws ScannerException, IOException {
        skipComma();
        return scanner.is(Kind.END_ARRAY);
    }

    @Override
    public SerialType readListItem() throws InvalidItemFoundInObjectListException, ScannerException, IOException {
        // Objects and numbers are only peeked, leaving the token for readClassIdentifier or
        // readInt; null is consumed, as in readType.
        if (scanner.is(Kind.BEGIN_OBJECT)) return SerialType.OBJECT;
        // An object met before in the document is referred to by its id.
        if (scanner.is(Kind.NUMBER)) return SerialType.INT;
        if (scanner.isWord("null")) {
            scanner.take();
            return SerialType.NULL_OBJECT;
        }
        throw new InvalidItemFoundInObjectListException(scanner.describe());
    }

    @Override
    public void endList() throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.END_ARRAY);
    }

    private interface Item<T> {
        T read() throws ScannerException, UnexpectedTokenException, IOException;
    }

    /**
     * isAtListEnd consumes the comma before each further item, and take consumes the ']'. "[]"
     * gives an empty list; "[1,2]" through readByteArray gives {1, 2}.
     */
    private <T> List<T> readArray(Item<T> item) throws ScannerException, UnexpectedTokenException, IOException {
        scanner.expect(Kind.BEGIN_ARRAY);
        List<T> items = new ArrayList<>();
        while (!isAtListEnd()) {
            items.add(item.read());
        }
        scanner.take();
        return items;
    }

    @Override
    public byte[] readByteArray() throws ScannerException, UnexpectedTokenException, IOException {
        // Items are collected boxed, because the count is known only at ']', then copied into a
        // primitive array.
        List<Byte> l = readArray(this::readByte);
        byte[] a = new byte[l.size()];
        for (int i = 0; i < a.length; i++) a[i] = l.get(i);
        return a;
    }

    @Override
    public short[] readShortArray() throws ScannerException, UnexpectedTokenException, IOException {
        List<Short> l = readArray(this::readShort);
        short[] a = new short[l.size()];
        for (int i = 0; i < a.length; i++) a[i] = l.get(i);
        return a;
    }

    @Override
    public int[] readIntArray() throws ScannerException, UnexpectedTokenException, IOException {
        return readArray(this::readInt).stream().mapToInt(Integer::intValue).toArray();
    }

    @Override
    public long[] readLongArray() throws ScannerException, UnexpectedTokenException, IOException {
        return readArray(this::readLong).stream().mapToLong(Long::longValue).toArray();
    }

    @Override
    public float[] readFloatArray() throws ScannerException, UnexpectedTokenException, IOException {
        List<Float> l = readArray(this::readFloat);
        float[] a = new float[l.size()];
        for (int i = 0; i < a.length; i++) a[i] = l.get(i);
        return a;
    }

    @Override
    public double[] readDoubleArray() throws ScannerException, UnexpectedTokenException, IOException {
        return readArray(this::readDouble).stream().mapToDouble(Double::doubleValue).toArray();
    }

    @Override
    public String[] readStringArray() throws ScannerException, UnexpectedTokenException, IOException {
        // Null items are allowed here, unlike in the numeric and boolean arrays, whose readers
        // expect number or word tokens.
        return readArray(this::readString).toArray(new String[0]);
    }

    @Override
    public boolean[] readBooleanArray() throws ScannerException, UnexpectedTokenException, IOException {
        List<Boolean> l = readArray(this::readBoolean);
        boolean[] a = new boolean[l.size()];
        for (int i = 0; i < a.length; i++) a[i] = l.get(i);
        return a;
    }

    private final Reader reader;
    private final JsonScanner scanner;
    /**
     * The text after the key's last colon, or null; readType clears it.
     */
    private String pendingType;
}
