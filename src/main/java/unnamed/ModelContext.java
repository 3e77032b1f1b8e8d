package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the multi-sample sources (MultiSampleSource, over the generated base SourceBase).
 */
public class ModelContext extends ClassDescriptor
{
	ModelContext ()
	{
		// Registers the class under the name multi_sample_source.
		super ("multi_sample_source", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Every call makes a new object; none is reused.
		return new MultiSampleSource ();
	}
}
