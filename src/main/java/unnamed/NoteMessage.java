package unnamed;

/**
 * A note event (a MIDI message) on its way between a device, a document and the engine.
 */
public interface NoteMessage {
}
