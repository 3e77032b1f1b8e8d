package unnamed;

/**
 * A change of a model parameter as a whole, told to its event listeners: the source is the
 * parameter; it carries no value.
 */
public class ParameterEvent extends Event
{
	public ParameterEvent (final AbstractParameter parameter)
	{
		// The value is null; listeners get only the parameter as source.
		super (parameter, null);
	}
}
