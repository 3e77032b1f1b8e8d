package unnamed;

/**
 * How a component is sized along one axis of its layout. The default policy lets the layout size
 * the component.
 */
public final class Settings2
{
	/**
	 * The one shared instance, so policies can be compared by identity.
	 */
	private static final Settings2 DEFAULT = new Settings2 ();

	private Settings2 ()
	{
	}

	public static Settings2 getDefault ()
	{
		return DEFAULT;
	}
}
