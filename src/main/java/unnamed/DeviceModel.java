package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

/**
 * A device model made from a device definition: the definition gives the device's class, and the
 * device's state is an object of that class with every value at its default. It is built in a
 * factory: initDefinition, initState, then finishInit; from then on getRoot says it is in a good
 * state.
 */
public abstract class DeviceModel extends ModelElement implements DeviceElement
{
	protected DeviceDefinition definition;
	private CoreBinding state;
	private boolean initialized;

	protected DeviceModel ()
	{
	}

	protected void initDefinition (final DeviceDefinition definition)
	{
		// Asserts.check runs only with assertions enabled; otherwise a null definition is stored
		// unchecked.
		assert Asserts.check (definition != null);
		this.definition = definition;
	}

	protected void initState ()
	{
		// Needs initDefinition first, or definition is still null here.
		state = definition.newInstance ();
	}

	protected void finishInit ()
	{
		// May run once only; a second call fails the check when assertions are enabled.
		assert Asserts.check (!initialized);
		initialized = true;
	}

	/** Made from its definition, with its state, and finished. */
	public boolean getRoot ()
	{
		// False until finishInit has run and initState has given a state.
		return initialized && state != null;
	}


	/** The device's values: an object of its definition's class. */
	public CoreBinding getState ()
	{
		return state;
	}

	public abstract DeviceType getDeviceType ();

	public abstract ModelType getModelType ();

	public abstract ElementType getElementType ();

	public abstract NodeType getNodeType ();

	public abstract DeviceElement copyElement ();

	public abstract ModelElement copyModel ();

	/** The id the device is known by (e.g. "vibrato"). */
	public abstract String getDeviceId ();
}
