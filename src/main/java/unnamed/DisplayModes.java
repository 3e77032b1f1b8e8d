package unnamed;

/** Asks a document's display mode (null: plain values) about an atom. */
public final class DisplayModes
{
	private DisplayModes ()
	{
	}

	public static boolean isSupported (final DisplayMode mode, final Atom atom)
	{
		return mode != null && mode.supports (atom);
	}

	public static String format (final DisplayMode mode, final Atom atom)
	{
		return mode.format (atom);
	}
}
