package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The class of the devices the audio engine mirrors (EngineDevice): the engine's copy of a device
 * and a device's node are reached through it.
 */
public class Engine extends ClassDescriptor
{
	public Engine ()
	{
		// The class name is engine_device.
		super ("engine_device", 0);
	}

	/** A copy of the device, as a new object of this class. */
	public CoreObject copy (final CoreObject device)
	{
		return copyObject (device);
	}

	/** The device as a node of this class. */
	public CoreObject nodeOf (final CoreObject device)
	{
		return resolve (device);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// Every object of this class is bound to a new EngineDevice.
		return new EngineDevice ();
	}
}
