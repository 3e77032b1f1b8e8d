package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the reference proxies (ReferenceObject).
 */
public class ReferenceObjectType extends ClassDescriptor
{
	ReferenceObjectType ()
	{
		super ("reference", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// A new ReferenceObject is made for each binding asked for.
		return new ReferenceObject ();
	}
}
