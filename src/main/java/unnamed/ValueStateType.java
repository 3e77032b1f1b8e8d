package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the value state objects (ValueStateObject, over the generated base
 * ObservableValueBase).
 */
public class ValueStateType extends ClassDescriptor
{
	ValueStateType ()
	{
		super ("value_state", 0);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Each call makes a new ValueStateObject.
		return new ValueStateObject ();
	}
}
