package unnamed;

/**
 * The defaults of the modules of a module list.
 */
public class ModuleDefaults implements DefaultsProvider
{
	protected ModuleDefaults ()
	{
	}

	public static ModuleDefaults create ()
	{
		// Each call returns a new object. Subclasses extend it through the protected constructor.
		return new ModuleDefaults ();
	}
}
