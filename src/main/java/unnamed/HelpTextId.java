package unnamed;

/**
 * The id of a help text that a view shows when the user asks for help on it.
 */
public final class HelpTextId
{
	public HelpTextId (final long id)
	{
		this.id = id;
	}

	public long getId ()
	{
		return id;
	}

	@Override
	public boolean equals (final Object o)
	{
		// Equal by id alone, and hashCode agrees, so two instances with one id match as map keys.
		return o instanceof HelpTextId && ((HelpTextId) o).id == id;
	}

	@Override
	public int hashCode ()
	{
		return Long.hashCode (id);
	}

	private final long id;
}
