package unnamed;

/**
 * The device of a channel's chain that notes are keyed to: a note added through it plays one of
 * its keys.
 */
public class KeytrackDevice implements Device
{
	/**
	 * One activity per device, made with it and never replaced.
	 */
	private final NoteActivity noteActivity = new NoteActivity ();

	@Override
	public NoteActivity getNoteActivity ()
	{
		return noteActivity;
	}

	/**
	 * Null: the notes it plays reach the audio engine, which is not part of the document.
	 */
	@Override
	public NoteOutput getNoteOutput ()
	{
		return null;
	}

	@Override
	public double getPreviewVelocity ()
	{
		return 0;
	}
}
