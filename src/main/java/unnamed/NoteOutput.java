package unnamed;

/**
 * Where a device takes notes played to it, velocities 0..1.
 */
public interface NoteOutput
{
    /**
     * Velocity is a float from 0 to 1, not a MIDI byte.
     */
    void noteOn(int note, float velocity);

    /**
     * Release velocity, on the same 0..1 scale.
     */
    void noteOff(int note, float velocity);
}
