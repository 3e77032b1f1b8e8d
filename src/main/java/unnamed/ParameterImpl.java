package unnamed;

/**
 * A model parameter as its class (ParameterContext) creates it: its own implementation object.
 */
public class ParameterImpl extends AbstractParameter
{
	public ParameterImpl (final ParameterContext type)
	{
		this.type = type;
	}

	@Override
	public ParameterImpl getImpl ()
	{
		return this;
	}

	@Override
	public ParameterContext getContext ()
	{
		return type;
	}

	@Override
	public ModelClass getModelClass ()
	{
		// The context and the model class are the same object: the class that created this
		// parameter.
		return type;
	}

	private final ParameterContext type;
}
