package unnamed;

/** A filter column of a browser search session (e.g. the categories or the creators), by name. */
public final class BrowserFilterItem
{
	public BrowserFilterItem (final String name)
	{
		this.name = name;
	}

	public String getName ()
	{
		return name;
	}

	/**
	 * The name alone is the text shown for the item.
	 */
	@Override
	public String toString ()
	{
		return name;
	}

	private final String name;
}
