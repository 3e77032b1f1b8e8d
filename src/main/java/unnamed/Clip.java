package unnamed;

/**
 * A clip on a track as the audio engine plays it: where it lies on the timeline (in beats), where
 * its content starts playing, and its note-expression curves.
 */
public abstract class Clip
{
	private final double position;
	private final double duration;
	private final double playStart;
	private final NotePropertyCurves noteProperties = new NotePropertyCurves ();
	private boolean muted;

	protected Clip (final double position, final double duration, final double playStart)
	{
		this.position = position;
		this.duration = duration;
		this.playStart = playStart;
	}

	public double getPosition ()
	{
		return position;
	}

	public double getDuration ()
	{
		return duration;
	}

	public double getEndPosition ()
	{
		return position + duration;
	}

	/**
	 * The position in the clip's content that plays at the clip's start.
	 */
	public double getPlayStart ()
	{
		return playStart;
	}

	public boolean isMuted ()
	{
		return muted;
	}

	public void setMuted (final boolean muted)
	{
		this.muted = muted;
	}

	public abstract boolean isNoteClip ();

	public NotePropertyCurves getNoteProperties ()
	{
		return noteProperties;
	}
}
