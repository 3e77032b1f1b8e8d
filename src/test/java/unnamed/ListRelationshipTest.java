/*
 * Builds a small model registry with a Part type and a Song type. Song has two list relationships:
 * parts, which is strong and has no maximum, and favourites, which is weak and holds at most one
 * item. The test writes a Song in every DocumentFormat body and reads it back. It checks that
 * owned parts return as children with the Song as parent, and that a favourite resolves to the
 * same object as the matching part. A favourites list with two items is written without complaint
 * but fails when read.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.DocumentFormat;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ListRelationshipTest {
    static final class Part extends CoreBinding {
        public ModelClass getModelClass() { return PART; }
    }

    static final class Song extends CoreBinding {
        List parts = new ArrayList();
        List favourites = new ArrayList();

        public ModelClass getModelClass() { return SONG; }
    }

    /** A list kept in a field of Song. */
    static final class Items extends ListRelationship {
        /**
         * Chooses both the property scope and which Song field backs the list.
         */
        final boolean strong;

        Items(String name, int id, boolean strong, Integer max) {
            super(name, id, strong ? PropertyScope.STRONG : PropertyScope.WEAK, name, true, 0, max);
            this.strong = strong;
        }

        List field(CoreBinding b) { return strong ? ((Song) b).parts : ((Song) b).favourites; }
        public List getItems(CoreBinding b) { return field(b); }
        public CoreObject getItem(CoreBinding b, int i) { return (CoreObject) field(b).get(i); }
        public int indexOf(CoreBinding b, CoreObject item) { return field(b).indexOf(item); }
        /**
         * Clears the field before adding the items, so reading replaces the list instead of
         * appending to the Song's initial empty one.
         */
        protected void storeItemList(CoreBinding b, List items) { field(b).clear(); field(b).addAll(items); }
        public ModelClass getTargetType() { return PART; }
        /**
         * Listener registration is ignored; the test never observes value changes.
         */
        public void addListener(CoreBinding b, ValueListener l) { }
        public void removeListener(CoreBinding b, ValueListener l) { }
    }

    /**
     * Type ids 700 and 701 and property ids 702 and 703 are all distinct within this registry.
     */
    static final ContainerType REGISTRY = new ContainerType();
    static final ObjectType PART = new ObjectType("part", 700) {
        { setParent(REGISTRY.getCorePackage().getObjectClass()); }
        public boolean isAbstract() { return false; }
        protected CoreBinding allocateInstance() { return new Part(); }
    };
    static final ObjectType SONG = new ObjectType("song", 701) {
        { setParent(REGISTRY.getCorePackage().getObjectClass()); }
        public boolean isAbstract() { return false; }
        protected CoreBinding allocateInstance() { return new Song(); }
        protected void declareProperties(List members) {
            super.declareProperties(members);
            addProperty(new Items("parts", 702, true, null), members);
            // A maximum of 1 is what makes the later two-favourite read throw.
            addProperty(new Items("favourites", 703, false, 1), members);
        }
    };

    static {
        // Adds both types to a package of the registry, then initialises their properties, so that
        // SONG's declareProperties adds the two lists.
        REGISTRY.addPackage(new ClassContainer("music") {
            { addClass(PART); addClass(SONG); }
        });
        PART.initProperties();
        SONG.initProperties();
    }

    /**
     * Serialises the Song as the root object in the given body format with no extra entries. The
     * writer is closed before the bytes are taken.
     */
    static byte[] write(Song song, DocumentFormat.Body body) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SerialWriter writer = new DocumentFormat(59, body, List.of()).openWriter(out, Map.of());
        SONG.writeObject(song, WriteOptions.DEFAULT, writer, new WriteState());
        writer.close();
        return out.toByteArray();
    }

    static Song read(byte[] bytes, DocumentFormat.Body body) throws Exception {
        // Reads through the base object class, so the concrete Song type comes from the document;
        // the cast checks it.
        return (Song) REGISTRY.getCorePackage().getObjectClass()
            .readDocument(bytes, new DocumentFormat(59, body, List.of()), ReadOptions.DEFAULT);
    }

    @Test
    void ownedItemsAreReadBackAsChildrenAndReferencesAsTheSameObjects() throws Exception {
        Song song = new Song();
        // The Song gets id 1 and its parts get ids 2 and 3.
        song.setObjectId(1);
        for (int id = 2; id <= 3; id++) {
            Part part = new Part();
            part.setObjectId(id);
            song.parts.add(part);
        }
        // The favourite is the part with id 3, held by reference and not copied.
        song.favourites.add(song.parts.get(1));

        for (DocumentFormat.Body body : DocumentFormat.Body.values()) {
            Song read = read(write(song, body), body);
            assertEquals(2, read.parts.size());
            assertEquals(3, ((Part) read.parts.get(1)).getObjectId());
            // Parts in the strong list come back owned by the Song that was read.
            assertSame(read, ((Part) read.parts.get(0)).getParent());
            // The weak favourite must be the identical object to part 3 in the same document, not
            // a second instance.
            assertSame(read.parts.get(1), read.favourites.get(0));
        }

        // favourites holds at most one item.
        song.favourites.add(song.parts.get(0));
        // Favourites now holds two items, one over its maximum. Writing still succeeds; only
        // reading checks the limit, and only the JSON body is tried here.
        byte[] tooMany = write(song, DocumentFormat.Body.JSON);
        assertThrows(InvalidNumberOfObjectsInOneToManyRelationshipException.class,
            () -> read(tooMany, DocumentFormat.Body.JSON));
    }
}
