package unnamed;

/**
 * A parameter whose look is observable, as its class (VisualParameterContext) creates it.
 */
public class ParameterHost extends AbstractVisualParameter
{
	@Override
	protected DisplayBinding createBinding ()
	{
		return new DisplayBinding ();
	}

	@Override
	public ModelClass getModelClass ()
	{
		// The class is asked of the registry's current context on each call, not fixed when the
		// object is made.
		return ServiceRegistry.currentContext ();
	}
}
