/*
 * Builds small serialized document trees by hand and runs the send-linking upgrade on them. In a
 * tree with two effects and two sends, each send gains an object reference under property 3024 to
 * the effect at the same index in the effect list. A tree with two effects but only one send makes
 * the upgrade throw a conversion exception whose cause is an invalid-document exception.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.ListElement;
import com.drarovan.base.serial.file.ObjectElement;
import com.drarovan.base.serial.file.ObjectReferenceElement;
import com.drarovan.base.serial.file.UuidElement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class EffectSendLinkerTest {
    /**
     * Wraps the objects in a list element under the given property id, keeping their order, so
     * item i of the list is items.get(i).
     */
    static ListElement list(int id, List<ObjectElement> items) {
        ListElement list = new ListElement(new Property(id));
        items.forEach(list::add);
        return list;
    }

    // document 46 > track list (1245) with effect tracks (1246, each sends 357 > 165) and effects (1247)
    static ObjectElement document(int effects, int sendsPerTrack, List<ObjectElement> sends) {
        // Each effect carries a fresh random UUID under property 15, so no two effects share an
        // id.
        List<ObjectElement> effectList = new ArrayList<>();
        for (int i = 0; i < effects; i++) {
            ObjectElement effect = new ObjectElement(new ClassIdentifier(213));
            effect.addElement(new UuidElement(new Property(15), UUID.randomUUID()));
            effectList.add(effect);
        }
        ObjectElement track = new ObjectElement(new ClassIdentifier(213));
        ObjectElement sendHolder = new ObjectElement(new ClassIdentifier(300));
        // New sends go into the caller's list as well as the tree, so the test can read them after
        // the upgrade has changed them in place.
        for (int i = 0; i < sendsPerTrack; i++) sends.add(new ObjectElement(new ClassIdentifier(301)));
        sendHolder.addElement(list(165, sends));
        track.setObjectProperty(new Property(357), sendHolder);
        ObjectElement trackList = new ObjectElement(new ClassIdentifier(200));
        trackList.addElement(list(1246, List.of(track)));
        trackList.addElement(list(1247, effectList));
        ObjectElement root = new ObjectElement(new ClassIdentifier(46));
        root.setObjectProperty(new Property(1245), trackList);
        return root;
    }

    @Test
    void sendsAreLinkedToTheEffectAtTheirIndex() throws Exception {
        List<ObjectElement> sends = new ArrayList<>();
        ObjectElement root = document(2, 2, sends);
        new EffectSendLinker().upgradeDocument(root);
        // The track list is the root's first child; its list under 1247 holds the effects in the
        // order they were created.
        List<ObjectElement> effects = ((ListElement) root.getChildren().get(0).getElement(new Property(1247))).getItems();
        for (int i = 0; i < 2; i++) {
            // Send i must point at effect i: send 0 at effect 0 and send 1 at effect 1.
            assertEquals(effects.get(i), ((ObjectReferenceElement) sends.get(i).getElement(new Property(3024)))
                .getReference().getTarget());
        }
        // Two effects but one send: the upgrade must fail.
        DocumentConversionException e = assertThrows(DocumentConversionException.class,
            () -> new EffectSendLinker().upgradeDocument(document(2, 1, new ArrayList<>())));
        // The conversion exception wraps the invalid-document error as its cause.
        assertInstanceOf(InvalidDocumentException.class, e.getCause());
    }
}
