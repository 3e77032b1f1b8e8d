package unnamed;

/**
 * An object of the class value_state (ValueStateType): the object that holds one value, which the
 * generated base ObservableValueBase stands for.
 */
public class ValueStateObject extends ObservableValueBase
{
	protected ValueStateObject ()
	{
		// Marked ready already in the constructor, so every instance the type creates starts
		// ready.
		markReady ();
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.valueStateType ();
	}
}
