package unnamed;

/**
 * How the labels of a control are laid out.
 */
public final class LabelSettings
{
	/**
	 * One shared instance: defaults() always returns the same object.
	 */
	private static final LabelSettings DEFAULTS = new LabelSettings ();

	private LabelSettings ()
	{
	}

	public static LabelSettings defaults ()
	{
		return DEFAULTS;
	}
}
