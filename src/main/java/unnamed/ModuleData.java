package unnamed;

/**
 * The stored form of a module of a module list: what a document node holds for it.
 */
public class ModuleData
{
	private final String name;

	public ModuleData (final String name)
	{
		// The name is kept as given; null is not rejected.
		this.name = name;
	}

	public String getName ()
	{
		return name;
	}
}
