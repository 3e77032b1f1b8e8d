/*
 * Builds an old document in memory as JSON and reads it through the current document format, to
 * check the upgrade applied while reading. Saved as version 58, the master track loses its int
 * property 359 and gains a routing child of class 577 aimed at the speaker chain's destination.
 * The second track gains a routing to the input chain's summation point, and its send list keeps
 * two entries, the checked one now a "send_module" wrapping the original class-103 object. Saved
 * as version 59, the master keeps property 359.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.DocumentFormat;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.file.Element;
import com.drarovan.base.serial.file.ListElement;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.UuidElement;
import com.drarovan.base.serial.file.ValueElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class MasterRoutingUpgraderTest {
    /**
     * Random ids make the expected routing strings depend on what the document holds, so the
     * upgrade must take them from the chains' property 15.
     */
    static final UUID CHAIN = UUID.randomUUID();
    static final UUID INPUT = UUID.randomUUID();

    /**
     * A null value leaves the object empty and propertyId unused; otherwise value is stored as the
     * object property under propertyId.
     */
    static ObjectElement object(int classId, int propertyId, ObjectElement value) {
        ObjectElement object = new ObjectElement(new ClassIdentifier(classId));
        if (value != null) object.setObjectProperty(new Property(propertyId), value);
        return object;
    }

    // speaker chain 46 > summing chain (1245) > input chain (1248); tracks in list 1246
    static byte[] oldDocument(long version) throws Exception {
        ObjectElement input = object(100, 0, null);
        input.addElement(new UuidElement(new Property(15), INPUT));
        ObjectElement root = object(46, 1245, object(101, 1248, input));
        root.addElement(new UuidElement(new Property(15), CHAIN));
        ObjectElement master = object(158, 0, null);
        master.addElement(new ValueElement(new Property(359), SerialType.INT, 1));
        ObjectElement sends = object(102, 0, null);
        ListElement sendList = new ListElement(new Property(165));
        sendList.add(object(103, 0, null));
        sendList.add(object(103, 0, null));
        sends.addElement(sendList);
        ListElement tracks = new ListElement(new Property(1246));
        tracks.add(master);
        tracks.add(object(276, 357, sends));
        root.addElement(tracks);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only the version differs between the two documents the test builds, so it alone decides
        // whether reading upgrades the tree.
        SerialWriter writer = new DocumentFormat(version, DocumentFormat.Body.JSON, List.of()).openWriter(out, Map.of());
        root.write(writer);
        writer.close();
        return out.toByteArray();
    }

    static Object value(ObjectElement object, int id) {
        Element element = object.getElement(new Property(id));
        // A missing property gives null; any element other than a ValueElement fails with a
        // ClassCastException.
        return element == null ? null : ((ValueElement) element).getValue();
    }

    @Test
    void theModelFormatGivesOlderDocumentsRoutingAndSendModules() throws Exception {
        DocumentFormat format = com.drarovan.ramona.serial.DocumentFormat.currentVersion();
        ObjectElement root = ObjectElement.read(format.openReader(new ByteArrayInputStream(oldDocument(58))));
        List<ObjectElement> tracks = ((ListElement) root.getElement(new Property(1246))).getItems();
        ObjectElement master = tracks.get(0);
        assertNull(master.getElement(new Property(359)));
        ObjectElement routing = master.getChildren().get(0);
        assertEquals(577, routing.getClassIdentifier().getClassId());
        assertEquals(CHAIN + "/speakers_audio_destination", value(routing, 2203));
        ObjectElement player = tracks.get(1);
        assertEquals(INPUT + "/input_summation_point", value(player.getChildren().get(1), 2203));
        // The track's first child is the sends object; its list 165 still holds two entries, so
        // the upgrade neither drops nor adds a send.
        List<ObjectElement> modules = ((ListElement) player.getChildren().get(0).getElement(new Property(165))).getItems();
        assertEquals(2, modules.size());
        assertEquals("send_module", modules.get(1).getClassIdentifier().getClassName());
        assertEquals(103, modules.get(1).getChildren().get(0).getClassIdentifier().getClassId());

        ObjectElement current = ObjectElement.read(format.openReader(new ByteArrayInputStream(oldDocument(59))));
        assertSame(SerialType.INT, ((ListElement) current.getElement(new Property(1246))).getItems().get(0)
            .getElement(new Property(359)).getType());
    }
}
