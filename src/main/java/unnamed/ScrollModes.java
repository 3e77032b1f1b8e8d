package unnamed;

/**
 * How a scroll view scrolls: VERTICAL shows a scrollbar and scrolls its content up and down, NONE
 * shows none.
 */
public final class ScrollModes
{
	public enum ScrollMode
	{
		VERTICAL,
		NONE
	}

	private ScrollModes ()
	{
	}

	public static ScrollMode defaultMode ()
	{
		// The default is VERTICAL, which shows a scrollbar.
		return ScrollMode.VERTICAL;
	}
}
