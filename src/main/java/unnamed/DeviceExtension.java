package unnamed;

import com.drarovan.ramona.core.CoreObject;

/**
 * What a device's surroundings (an object above it, found through Device.getExtension) offer it:
 * the browsing session whose preset library can be turned to the device.
 */
public interface DeviceExtension
{
	Session getSession ();

	/**
	 * The browsing session whose preset library activate turns to a device.
	 */
	interface Session
	{
		PresetLibrary getPresetLibrary ();
	}

	interface PresetLibrary
	{
		/** Shows the presets of the device. */
		void activate (CoreObject device);
	}
}
