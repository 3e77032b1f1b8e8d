package unnamed;

/**
 * Makes notes to add to a clip.
 */
public final class NoteFactory
{
	private NoteFactory ()
	{
	}

	/**
	 * A note starting at time in its clip, lasting duration beats, at velocity (0 to 1).
	 */
	public static Note create (final double time, final double duration, final float velocity)
	{
		// Key and keytrack stay at 0 and null until setKey is called.
		return new Note (time, duration, velocity);
	}
}
