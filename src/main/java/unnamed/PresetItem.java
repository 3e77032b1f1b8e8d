package unnamed;

/** An entry of a preset filter (a category or a creator), by name. */
public class PresetItem
{
	public PresetItem (final String name)
	{
		this.name = name;
	}

	public String getName ()
	{
		return name;
	}

	@Override
	public boolean equals (final Object o)
	{
		// The classes must match, so a PresetResult never equals a plain PresetItem of the same
		// name.
		return o != null && o.getClass () == getClass () && ((PresetItem) o).name.equals (name);
	}

	@Override
	public int hashCode ()
	{
		return name.hashCode ();
	}

	@Override
	public String toString ()
	{
		return name;
	}

	private final String name;
}
