package unnamed;

/**
 * A device of the document.
 */
public interface Device
{
	/**
	 * The notes the device plays, as they happen.
	 */
	NoteActivity getNoteActivity ();

	/**
	 * Where notes played to the device go, null when it takes none.
	 */
	NoteOutput getNoteOutput ();

	/**
	 * The velocity notes previewed on the device are played with, 0..127; 0 leaves it to the
	 * previewing view.
	 */
	double getPreviewVelocity ();
}
