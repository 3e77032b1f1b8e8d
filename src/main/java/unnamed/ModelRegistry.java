package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the model support objects (ModelSupportObject).
 */
public class ModelRegistry extends ClassDescriptor
{
	ModelRegistry ()
	{
		super ("model_support", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Each call creates a fresh ModelSupportObject, already initialized by its constructor.
		return new ModelSupportObject ();
	}
}
