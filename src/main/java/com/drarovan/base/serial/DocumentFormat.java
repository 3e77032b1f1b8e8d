/*
 * Writes and reads document files and upgrades old documents on the way in. openWriter writes the
 * header and metadata with the writer chosen by body and returns it for the document object.
 * Reading runs openBody, the metadata reader and documentVersion in that order, and openReader
 * then either returns the file's reader as it is or rebuilds the document through the pending
 * upgraders. The version, body and sorted upgraders are set at construction and only read
 * afterwards.
 */
package com.drarovan.base.serial;

import com.drarovan.base.serial.binary.BinaryReader;
import com.drarovan.base.serial.binary.BinaryWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.ObjectUpgrader;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.JsonOptions;
import com.drarovan.base.serial.json.JsonReader;
import com.drarovan.base.serial.json.JsonWriter;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The document file container. A file is the magic number, the container version (int), a
 * four-letter body format ("binr" or "json"), then in that format the metadata object (class
 * "metadata", one named plain value per property, "document_version" required) and the document
 * object. Documents of a lower version are read into an element tree, passed through the
 * upgraders whose version is above theirs (in version order) and then read from the result.
 */
public class DocumentFormat implements ByteFormat {
    /**
     * Written after the magic bytes; openBody rejects any other value, so changing it makes
     * existing files unreadable.
     */
    public static final int CONTAINER_VERSION = 1;
    /**
     * Class name the metadata object is written with and must carry when read.
     */
    public static final String METADATA_CLASS = "metadata";
    /**
     * openWriter writes this key first as a LONG; documentVersion fails when it is missing.
     */
    public static final String VERSION_KEY = "document_version";

    /**
     * Chooses the writer for new files only; reading follows the tag stored in each file.
     */
    public enum Body {
        BINARY("binr"), JSON("json");

        Body(String tag) {
            this.tag = tag;
        }

        /**
         * Four ASCII letters; openBody reads exactly four bytes and compares them to these.
         */
        final String tag;
    }

    public DocumentFormat(long version, Body body, List<? extends ObjectUpgrader> upgraders) {
        this.version = version;
        this.body = body;
        // A copy, so sorting leaves the caller's list alone; List.sort is stable, so upgraders
        // with equal versions keep the caller's order.
        this.upgraders = new ArrayList<>(upgraders);
        this.upgraders.sort(Comparator.comparingLong(ObjectUpgrader::getVersion));
    }

    public long getVersion() {
        return version;
    }

    /**
     * Writes the header and the metadata (plus the document version); the document object is
     * written next through the writer returned.
     */
    public SerialWriter openWriter(OutputStream out, Map<String, Object> metadata) throws IOException {
        // The header is 12 bytes: four magic bytes, the big-endian int container version and the
        // four-letter tag.
        DataOutputStream data = new DataOutputStream(out);
        data.write(MAGIC);
        data.writeInt(CONTAINER_VERSION);
        data.write(body.tag.getBytes(StandardCharsets.US_ASCII));
        // DataOutputStream does not buffer, so this just flushes out, before the body writer
        // starts on the same stream.
        data.flush();
        // The JSON writer encodes UTF-8, as openBody decodes the json tag.
        SerialWriter writer = body == Body.JSON
            ? new JsonWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), JsonOptions.defaults())
            : new BinaryWriter(out);
        writer.beginObject(new ClassIdentifier(METADATA_CLASS));
        // Metadata properties go by name with id 0, since readMetadata refuses unnamed ones; the
        // version always precedes the caller's entries.
        writer.writeProperty(new Property(VERSION_KEY, 0), SerialType.LONG);
        writer.writeLong(version);
        for (Map.Entry<String, Object> entry : metadata.entrySet()) {
            SerialType type = typeOf(entry.getValue());
            writer.writeProperty(new Property(entry.getKey(), 0), type);
            type.writeValue(writer, entry.getValue());
        }
        // With the metadata object closed, the caller's next object written through the returned
        // writer is the document object.
        writer.endObject();
        return writer;
    }

    /**
     * Maps a boxed Java value to its serial type, for example 3 to INT, 3L to LONG and null to
     * NULL_OBJECT; any other class, Byte and Short included, raises IllegalArgumentException.
     */
    private static SerialType typeOf(Object value) {
        if (value == null) return SerialType.NULL_OBJECT;
        if (value instanceof String) return SerialType.STRING;
        if (value instanceof Integer) return SerialType.INT;
        if (value instanceof Long) return SerialType.LONG;
        if (value instanceof Double) return SerialType.DOUBLE;
        if (value instanceof Float) return SerialType.FLOAT;
        if (value instanceof Boolean) return SerialType.BOOLEAN;
        if (value instanceof java.util.UUID) return SerialType.UUID;
        throw new IllegalArgumentException("not a metadata value: " + value);
    }

    private SerialReader openBody(InputStream in) throws IncorrectMaginNumberException, InvalidFileHeaderException,
            UnsupportedFileFormatVersionException, UnknownSerializationFormatException, ScannerException, IOException {
        in = new BufferedInputStream(in);
        DataInputStream data = new DataInputStream(in);
        byte[] magic = new byte[MAGIC.length];
        byte[] tag = new byte[4];
        int containerVersion;
        try {
            // Bad magic is reported before the version is read, so a file of another kind fails
            // here.
            data.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) throw new IncorrectMaginNumberException(Arrays.toString(magic));
            containerVersion = data.readInt();
            data.readFully(tag);
        } catch (EOFException e) {
            throw new InvalidFileHeaderException("file ends inside the header");
        }
        if (containerVersion != CONTAINER_VERSION) {
            throw new UnsupportedFileFormatVersionException(Integer.toString(containerVersion));
        }
        // Non-ASCII bytes decode to replacement characters and so match neither tag.
        String format = new String(tag, StandardCharsets.US_ASCII);
        if (format.equals(Body.BINARY.tag)) return new BinaryReader(in);
        if (format.equals(Body.JSON.tag)) return new JsonReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        throw new UnknownSerializationFormatException(format);
    }

    /**
     * Reads the metadata object to its end, leaving the reader at the document object; the map
     * keeps file order, and a repeated name keeps its last value.
     */
    private static Map<String, Object> readMetadata(SerialReader reader) throws InvalidMetaDataClassNameException,
            InvalidMetaDataValueException, UnnamedMetaValueException, UnknownTypeIdentifierException,
            ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
            InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException,
            InvalidUUIDException, InvalidClassIdentifierException, InvalidPropertyIdentifierException,
            InvalidItemFoundInObjectListException, UnknownClassIDException, UnknownClassNameException, IOException {
        ClassIdentifier id = reader.readClassIdentifier();
        if (!METADATA_CLASS.equals(id.getClassName())) throw new InvalidMetaDataClassNameException(id.toString());
        Map<String, Object> metadata = new LinkedHashMap<>();
        while (!reader.isAtObjectEnd()) {
            Property key = reader.readProperty();
            SerialType type = reader.readType();
            // An unnamed property is reported by its id, as in "#7".
            if (key.getName() == null) throw new UnnamedMetaValueException("#" + key.getId());
            // Composites are refused because readValue only reads past them and returns null.
            if (type == SerialType.OBJECT || type == SerialType.OBJECT_LIST || type == SerialType.STRING_TO_OBJECT_MAP) {
                throw new InvalidMetaDataValueException(key.getName() + ": " + type.getName());
            }
            metadata.put(key.getName(), type.readValue(reader));
            reader.endProperty();
        }
        reader.endObject();
        return metadata;
    }

    /**
     * With a format version of 5, a file at 7 fails with "7 > 5" while files at 3 or 5 pass.
     */
    private long documentVersion(Map<String, Object> metadata) throws InvalidMetaDataValueException,
            MissingMetaDataValueException, InvalidDocumentVersionException {
        // containsKey tells a missing key from one stored as NULL_OBJECT, whose null value then
        // fails the type check.
        if (!metadata.containsKey(VERSION_KEY)) throw new MissingMetaDataValueException(VERSION_KEY);
        Object value = metadata.get(VERSION_KEY);
        // An INT or a LONG is accepted and widened through longValue.
        if (!(value instanceof Long || value instanceof Integer)) {
            throw new InvalidMetaDataValueException(VERSION_KEY + ": " + value);
        }
        long documentVersion = ((Number) value).longValue();
        if (documentVersion > version) {
            throw new InvalidDocumentVersionException(documentVersion + " > " + version);
        }
        return documentVersion;
    }

    /** Reads the header and metadata only. */
    public Map<String, Object> readMetadata(InputStream in) throws IncorrectMaginNumberException,
            InvalidFileHeaderException, UnsupportedFileFormatVersionException, UnknownSerializationFormatException,
            InvalidMetaDataClassNameException, InvalidMetaDataValueException, UnnamedMetaValueException,
            UnknownTypeIdentifierException, ScannerException, UnexpectedIdentifierException,
            UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, InvalidDocumentException, InvalidCharInStringException,
            UnknownStringEncodingException, InvalidUUIDException, InvalidClassIdentifierException,
            InvalidPropertyIdentifierException, InvalidItemFoundInObjectListException, UnknownClassIDException,
            UnknownClassNameException, IOException {
        // Returns every entry, document_version included, without checking the version.
        return readMetadata(openBody(in));
    }

    /**
     * Reads the source's stream as openReader(InputStream) does.
     */
    public SerialReader openReader(unnamed.DocumentSource source)
        throws IncorrectMaginNumberException, InvalidFileHeaderException, UnsupportedFileFormatVersionException,
               UnknownSerializationFormatException, InvalidDocumentVersionException,
               InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
               UnnamedMetaValueException, DocumentConversionException, UnknownTypeIdentifierException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException,
               InvalidUUIDException, InvalidClassIdentifierException, InvalidPropertyIdentifierException,
               InvalidItemFoundInObjectListException, UnknownClassIDException, UnknownClassNameException,
               IOException {
        return openReader(source.openInputStream());
    }

    @Override
    public SerialReader openReader(InputStream in)
        throws IncorrectMaginNumberException, InvalidFileHeaderException, UnsupportedFileFormatVersionException,
               UnknownSerializationFormatException, InvalidDocumentVersionException,
               InvalidMetaDataClassNameException, InvalidMetaDataValueException, MissingMetaDataValueException,
               UnnamedMetaValueException, DocumentConversionException, UnknownTypeIdentifierException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException,
               InvalidUUIDException, InvalidClassIdentifierException, InvalidPropertyIdentifierException,
               InvalidItemFoundInObjectListException, UnknownClassIDException, UnknownClassNameException,
               IOException {
        SerialReader reader = openBody(in);
        long documentVersion = documentVersion(readMetadata(reader));
        List<ObjectUpgrader> pending = new ArrayList<>();
        // upgraders is sorted, so pending stays in version order; a file at 3 with upgraders at 2,
        // 4 and 5 gets 4 then 5.
        for (ObjectUpgrader upgrader : upgraders) {
            if (documentVersion < upgrader.getVersion()) pending.add(upgrader);
        }
        // Nothing to upgrade: the caller reads straight from the file, in whichever body format it
        // was written.
        if (pending.isEmpty()) return reader;
        // The whole document object is loaded as an element tree that the upgraders change in
        // place, after which the file's reader is closed.
        ObjectElement root = ObjectElement.read(reader);
        reader.close();
        for (ObjectUpgrader upgrader : pending) {
            upgrader.upgradeDocument(root);
        }
        // The upgraded tree is re-encoded as binary in memory, so even a JSON file comes back as a
        // BinaryReader when it was upgraded.
        ByteArrayOutputStream upgraded = new ByteArrayOutputStream();
        root.write(new BinaryWriter(upgraded));
        return new BinaryReader(new ByteArrayInputStream(upgraded.toByteArray()));
    }

    /**
     * openBody compares exactly MAGIC.length bytes of each file against these.
     */
    private static final byte[] MAGIC = {'R', 'D', 'O', 'C'};

    /**
     * Newest document version: openWriter stamps it and documentVersion refuses files above it.
     */
    private final long version;
    private final Body body;
    /**
     * Sorted by version at construction.
     */
    private final List<ObjectUpgrader> upgraders;
}
