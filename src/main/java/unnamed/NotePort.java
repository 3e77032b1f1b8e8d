package unnamed;

/**
 * The note input of a device: an event port whose events carry the note's key.
 */
public class NotePort extends Port
{
	protected NotePort ()
	{
		// An event port named "notes" whose events are 32-bit integers holding the key.
		super ("notes", PortType.EVENT, true, new IntType (32, true), 1, null, null);
	}

	public static NotePort create ()
	{
		return new NotePort ();
	}
}
