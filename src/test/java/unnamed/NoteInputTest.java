/*
 * Tests how a NoteInput remembers, per user and host, the port bound for a device, and how
 * removing the input from a NoteOutputList may drop those bindings.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class NoteInputTest {

    @Test
    void bindingsArePerUserAndSessionAndFollowTheDevice() {
        NoteInput input = NoteInput.create("Keys", ChannelLayout.STEREO, NoteInput.DEFAULT_CHANNEL_MASK, false);
        input.bind("ann", "host-a", "dev-1", "Synth", "port-1");
        input.bind("bob", "host-b", "dev-1", "Synth", "port-2");

        // A lookup needs the same user and host. dev-9 with the same name Synth still finds
        // port-1, while dev-2 named Other finds nothing.
        assertEquals("port-1", input.findBinding("ann", "host-a", "dev-1", "Synth").getPortId());
        assertEquals("port-1", input.findBinding("ann", "host-a", "dev-9", "Synth").getPortId(), "same device under a new id");
        assertNull(input.findBinding("ann", "host-b", "dev-1", "Synth"), "another session");
        assertNull(input.findBinding("ann", "host-a", "dev-2", "Other"), "another device");
        assertTrue(input.matches("bob", "host-b", "port-2"));
        assertFalse(input.matches("ann", "host-a", "port-2"));

        input.bind("ann", "host-a", "dev-1", "Synth", "port-3");
        assertFalse(input.matches("ann", "host-a", "port-1"), "a new binding replaces the user's old one");
        assertTrue(input.matches("ann", "host-a", "port-3"));
    }

    @Test
    void removingAnInputWithUnbindForgetsItsPorts() {
        NoteOutputList list = new NoteOutputList();
        NoteInput kept = NoteInput.create("A", ChannelLayout.MONO, new byte[] {1}, true);
        NoteInput dropped = NoteInput.create("B", ChannelLayout.MONO, new byte[] {1}, true);
        kept.bind("ann", "h", "d", "D", "p");
        dropped.bind("ann", "h", "d", "D", "p");
        list.add(kept);
        list.add(dropped);
        // The second argument decides the bindings: true clears dropped's port and false keeps
        // kept's, while both inputs leave the list.
        list.remove(dropped, true);
        list.remove(kept, false);
        assertTrue(list.getInputs().isEmpty());
        assertTrue(kept.matches("ann", "h", "p"));
        assertFalse(dropped.matches("ann", "h", "p"));
    }
}
