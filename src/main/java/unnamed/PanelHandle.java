package unnamed;

/**
 * Names a panel of a document; handles with the same id name the same panel.
 */
public final class PanelHandle
{
	public PanelHandle (final String id)
	{
		this.id = id;
	}

	public String getId ()
	{
		return id;
	}

	@Override
	public boolean equals (final Object o)
	{
		// Handles compare by id alone, as hashCode does, so a fresh handle with the same id finds
		// a map entry; the id must not be null.
		return o instanceof PanelHandle && ((PanelHandle) o).id.equals (id);
	}

	@Override
	public int hashCode ()
	{
		return id.hashCode ();
	}

	@Override
	public String toString ()
	{
		return id;
	}

	private final String id;
}
