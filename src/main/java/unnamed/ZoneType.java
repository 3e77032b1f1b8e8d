package unnamed;

/** How a sample zone is chosen for a note: by the note's key. */
public enum ZoneType
{
	KEY;

	public static ZoneType defaultZone ()
	{
		// KEY is the only constant, so this always returns it.
		return KEY;
	}
}
