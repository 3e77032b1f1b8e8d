package unnamed;

import javax.sound.midi.Receiver;

/**
 * An output of the configured note device: what is sent to it goes to the device's receiver
 * (javax.sound.midi) at once.
 */
public class NoteOutputChannel {

    private final Receiver receiver;

    public NoteOutputChannel(final Receiver receiver) {
        this.receiver = receiver;
    }

    public void send(final EncodedNoteMessage message) {
        // -1 is the javax.sound.midi value for "no timestamp", so the device does not schedule the
        // message.
        receiver.send(message, -1L);
    }
}
