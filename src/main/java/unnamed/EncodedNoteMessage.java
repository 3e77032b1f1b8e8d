package unnamed;

import javax.sound.midi.MidiMessage;

/**
 * A note message in its wire form: the status byte and its data bytes, as a note output sends it.
 */
public class EncodedNoteMessage extends MidiMessage implements NoteMessage {

    public EncodedNoteMessage(final byte[] data) {
        // The bytes are cloned, so later changes to the caller's array leave the message as it
        // was.
        super(data.clone());
    }

    @Override
    public Object clone() {
        return new EncodedNoteMessage(getMessage());
    }
}
