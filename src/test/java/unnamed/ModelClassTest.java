/*
 * Defines a small model inside the test and exercises writing, reading, copying, class lookup and
 * invariant checks on it. Song has a title, a tempo and the invariant tempo < 300, and sits in
 * REGISTRY; Album has an optional strong cover object and sits in the separate LIBRARY registry.
 * Instances are written with the current DocumentFormat and read back through each registry's core
 * object class, which has to recognise the stored class. The static blocks add each class to a
 * package and then call initProperties, so both registries are complete when the test class loads,
 * before any test runs.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.SettingAccess;
import com.drarovan.ramona.expression.ExpressionException;
import com.drarovan.ramona.expression.parser.ExpressionParser;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ModelClassTest {
    public static final class Song extends CoreBinding {
        @Override
        public ModelClass getModelClass() {
            return SONG;
        }

        String title;
        int tempo;

        public int getTempo() {
            return tempo;
        }
    }

    /**
     * Model class "song" with serial id 500 under the core object class of REGISTRY. Its invariant
     * "slow_enough" is parsed from a fixed expression, and a parse failure becomes an
     * IllegalStateException so the constructor throws no checked exception.
     */
    static final class SongClass extends ObjectType {
        SongClass() {
            super("song", 500);
            // REGISTRY must already be initialised here; it is, because its field initializer
            // precedes the static block that builds SONG.
            setParent(REGISTRY.getCorePackage().getObjectClass());
            try {
                addInvariant(new Invariant("slow_enough", ExpressionParser.parse("tempo < 300")));
            } catch (ExpressionException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public boolean isAbstract() {
            return false;
        }

        @Override
        protected CoreBinding allocateInstance() {
            return new Song();
        }

        @Override
        protected void declareProperties(List members) {
            super.declareProperties(members);
            addProperty(new TitleProperty(), members);
            // readId and writeId read and write the Song's tempo field directly; the other
            // overrides return null.
            addProperty(new IntProperty("tempo", 501, true, 120, 20, 999) {
                public int readId(CoreBinding b) { return ((Song) b).tempo; }
                public void writeId(CoreBinding b, int v) { ((Song) b).tempo = v; }
                public PropertyType getValueType() { return null; }
                public RelationshipAccess asRelationship(CoreBinding b) { return null; }
                public SettingAccess asSetting(CoreBinding b) { return null; }
                public MemberAccess asMember(CoreBinding b) { return null; }
            }, members);
        }
    }

    /**
     * Stores the title as a string: writeValue emits the property key with type STRING and then
     * the text, and readValue reads one string back into the Song. copyValue shares the same
     * String between source and target, and reset leaves the title as it is.
     */
    static final class TitleProperty extends BaseValueType {
        TitleProperty() {
            super("title", 502, false);
        }

        public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type, CoreBinding b)
            throws com.drarovan.base.serial.json.ScannerException, com.drarovan.base.serial.json.UnexpectedTokenException,
                   com.drarovan.base.serial.binary.InvalidCharInStringException,
                   com.drarovan.base.serial.binary.UnknownStringEncodingException, java.io.IOException,
                   com.drarovan.base.serial.InvalidDocumentException {
            ((Song) b).title = reader.readString();
        }

        public void writeValue(CoreBinding b, WriteOptions options, SerialWriter writer, WriteState state)
            throws java.io.IOException {
            writer.writeProperty(getKey(), SerialType.STRING);
            writer.writeString(((Song) b).title);
        }

        public void copyValue(CoreBinding t, CoreBinding s, CopyPolicy p, CopyState st, CoreBinding root) {
            ((Song) t).title = ((Song) s).title;
        }

        public void reset(CoreBinding b) {
        }

        public PropertyType getValueType() { return null; }
        public RelationshipAccess asRelationship(CoreBinding b) { return null; }
        public SettingAccess asSetting(CoreBinding b) { return null; }
        public MemberAccess asMember(CoreBinding b) { return null; }
        public Object getRawValue(CoreBinding b) { return ((Song) b).title; }
        public void applyValue(CoreBinding b, Object v) { ((Song) b).title = (String) v; }
        public void addListener(CoreBinding b, ValueListener l) { }
        public void removeListener(CoreBinding b, ValueListener l) { }
    }

    static final ContainerType REGISTRY = new ContainerType();
    static final SongClass SONG;

    static {
        ClassContainer music = new ClassContainer("music") { };
        REGISTRY.addPackage(music);
        SONG = new SongClass();
        music.addClass(SONG);
        // Properties are declared only after SONG is in its package, the same order used for ALBUM
        // below.
        SONG.initProperties();
    }

    public static final class Album extends CoreBinding {
        @Override
        public ModelClass getModelClass() {
            return ALBUM;
        }

        /**
         * Null when the album has no cover; the cover property reads and stores it through
         * getObject and storeObjectValue.
         */
        ObjectValue cover;
    }

    /** An album whose cover may be missing, in a registry of its own. */
    static final ContainerType LIBRARY = new ContainerType();
    /**
     * The instance initializer sets the parent while ALBUM is constructed, using LIBRARY, which is
     * initialised first because it is declared just before.
     */
    static final ObjectType ALBUM = new ObjectType("album", 510) {
        { setParent(LIBRARY.getCorePackage().getObjectClass()); }
        public boolean isAbstract() { return false; }
        protected CoreBinding allocateInstance() { return new Album(); }
        protected void declareProperties(List members) {
            super.declareProperties(members);
            addProperty(new ObjectProperty("cover", 511, PropertyScope.STRONG, "cover", true, true) {
                public Object getObject(CoreBinding b) { return ((Album) b).cover; }
                public void storeObjectValue(CoreBinding b, ObjectValue v) { ((Album) b).cover = v; }
            }, members);
        }
    };

    static {
        LIBRARY.addPackage(new ClassContainer("library") {
            { addClass(ALBUM); }
        });
        ALBUM.initProperties();
    }

    @Test
    void objectIsWrittenReadBackAndCopied() throws Exception {
        Song song = new Song();
        song.title = "Intro";
        song.tempo = 96;
        song.setObjectId(7);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SerialWriter writer = DocumentFormat.currentVersion().openWriter(out, Map.of());
        SONG.writeObject(song, WriteOptions.DEFAULT, writer, new WriteState());
        writer.close();

        ModelClass objectClass = REGISTRY.getCorePackage().getObjectClass();
        // Reading starts from the core object class, not SONG, so the Song subclass is found from
        // the class stored in the document.
        Song read = (Song) objectClass.readDocument(out.toByteArray());
        assertEquals("Intro", read.title);
        assertEquals(96, read.tempo);
        assertEquals(7, read.getObjectId());
        assertSame(SONG, REGISTRY.getClassByIdentifier(SONG.getSerialId()));
        // The core object class has SONG as its only subclass, since REGISTRY holds no other model
        // class.
        assertEquals(List.of(SONG), objectClass.getAllSubclasses());

        Song copy = (Song) SONG.copyObject(read);
        assertEquals("Intro", copy.title);
        assertEquals(96, copy.tempo);
        // 501 is the tempo property's id, not a class id, so looking it up as a class fails
        // instead of returning something.
        assertThrows(UnknownClassIDException.class,
            () -> REGISTRY.getClassByIdentifier(new com.drarovan.base.serial.ClassIdentifier(501)));
    }

    @Test
    void objectWithoutItsOptionalObjectIsReadBackAndCopied() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SerialWriter writer = DocumentFormat.currentVersion().openWriter(out, Map.of());
        // A new Album keeps cover null, so this writes the album without its optional object.
        ALBUM.writeObject(new Album(), WriteOptions.DEFAULT, writer, new WriteState());
        writer.close();

        Album read = (Album) LIBRARY.getCorePackage().getObjectClass().readDocument(out.toByteArray());
        assertNull(read.cover);
        assertNull(((Album) ALBUM.copyObject(read)).cover);
    }

    @Test
    void invariantIsCheckedOnValidate() {
        Song song = new Song();
        song.tempo = 96;
        // 96 meets tempo < 300, so validate returns normally; 400 breaks it and validate throws
        // InvariantFailedException.
        SONG.validate(song);
        song.tempo = 400;
        assertThrows(InvariantFailedException.class, () -> SONG.validate(song));
    }
}
