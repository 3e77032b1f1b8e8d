package unnamed;

/** The key under which the name of a value (e.g. a choice of an indexed parameter) is kept. */
public final class ValueKey
{
	public ValueKey (final String id, final String defaultName)
	{
		this.id = id;
		this.defaultName = defaultName;
	}

	public String getId ()
	{
		return id;
	}

	public String getDefaultName ()
	{
		return defaultName;
	}

	@Override
	public boolean equals (final Object o)
	{
		// Equality and hash use only the id, so keys with one id but different default names are
		// the same key. A null id fails in hashCode.
		return o instanceof ValueKey && ((ValueKey) o).id.equals (id);
	}

	@Override
	public int hashCode ()
	{
		return id.hashCode ();
	}

	private final String id;
	private final String defaultName;
}
