package unnamed;

/**
 * An object of the class reference (ReferenceObjectType): the reference proxy the generated base
 * ReferenceProxyBase stands for.
 */
public class ReferenceObject extends ReferenceProxyBase
{
	protected ReferenceObject ()
	{
		// Ready as soon as it is constructed.
		markReady ();
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.referenceType ();
	}
}
