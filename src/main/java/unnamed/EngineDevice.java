package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/** An instance of engine_device (Engine): a device as the audio engine mirrors it. */
public class EngineDevice extends AbstractDevice implements ModelNode
{
	/**
	 * The model class, parent space, type info and model info are all the engine descriptor. The
	 * device is its own backing object and its own context.
	 */
	@Override
	public ModelClass getModelClass ()
	{
		return getEngine ();
	}

	@Override
	public ObjectType getParentSpace ()
	{
		return getEngine ();
	}

	@Override
	public ObjectType getTypeInfo ()
	{
		return getEngine ();
	}

	@Override
	public CoreObject getBacking ()
	{
		return this;
	}

	@Override
	public CoreBinding getContext ()
	{
		return this;
	}

	@Override
	public ClipContext getModelInfo ()
	{
		return getEngine ();
	}
}
