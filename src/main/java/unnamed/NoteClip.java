/*
 * A clip that carries one note's press and release velocities, fixed at construction and never
 * changed afterwards.
 */
package unnamed;

/**
 * A clip that plays one note on its track's instrument channel.
 */
public class NoteClip extends Clip
{
	private final double velocity;
	private final double releaseVelocity;

	public NoteClip (final double position, final double duration, final double velocity, final double releaseVelocity)
	{
		// Position and duration pass straight to Clip, and the third Clip argument is always 0.0
		// for note clips.
		super (position, duration, 0.0);
		this.velocity = velocity;
		this.releaseVelocity = releaseVelocity;
	}

	@Override
	public ModelClass getModelClass ()
	{
		// The note-clip model class, together with isNoteClip returning true, lets callers tell
		// these clips apart from other clips.
		return ProjectClasses.getNoteClipClass ();
	}

	@Override
	public boolean isNoteClip ()
	{
		return true;
	}

	public double getVelocity ()
	{
		return velocity;
	}

	public double getReleaseVelocity ()
	{
		return releaseVelocity;
	}
}
