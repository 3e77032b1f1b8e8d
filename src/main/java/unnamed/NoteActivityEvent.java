package unnamed;

/**
 * A note of a device starting or stopping to sound, with its velocity 0..1.
 */
public class NoteActivityEvent extends Event
{
    /**
     * Velocity is stored as given; nothing here keeps it within 0..1.
     */
    public NoteActivityEvent(final Object source, final int note, final boolean active, final float velocity)
    {
        // Active goes to Event as well as into this object's own field.
        super(source, active);
        this.note = note;
        this.active = active;
        this.velocity = velocity;
    }

    public int getNote()
    {
        return note;
    }

    public boolean isActive()
    {
        return active;
    }

    public float getVelocity()
    {
        return velocity;
    }

    private final int note;
    private final boolean active;
    private final float velocity;
}
