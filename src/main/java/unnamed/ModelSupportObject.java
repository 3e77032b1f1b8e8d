package unnamed;

/**
 * An object of the class model_support (ModelRegistry): the object the generated base ModelSupport
 * stands for.
 */
public class ModelSupportObject extends ModelSupport
{
	protected ModelSupportObject ()
	{
		// Runs in the constructor, so every object is initialized before createBinding hands it
		// out.
		onInitialized ();
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.registry ();
	}
}
