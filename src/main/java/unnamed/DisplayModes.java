package unnamed;

/** Asks a document's display mode (null: plain values) about an atom. */
public final class DisplayModes
{
	private DisplayModes ()
	{
	}

	/**
	 * False for a null mode, so callers may pass null. format needs a non-null mode, so check here
	 * first.
	 */
	public static boolean isSupported (final ParameterDisplayMode mode, final Atom atom)
	{
		return mode != null && mode.supports (atom);
	}

	public static String format (final ParameterDisplayMode mode, final Atom atom)
	{
		return mode.format (atom);
	}
}
