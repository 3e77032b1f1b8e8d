/*
 * Pairs a module list device with the preset source it comes from, as an immutable reference. Both
 * values are stored as given, with no checks.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.ModuleListDevice;

/**
 * A preset of a module list device, from a preset source.
 */
public class ModulePreset implements PresetReference
{
	private final ModuleListDevice device;
	private final PresetSource source;

	protected ModulePreset (final ModuleListDevice device, final PresetSource source)
	{
		this.device = device;
		this.source = source;
	}

	/**
	 * Factory that only calls the protected constructor; subclasses can still build through that
	 * constructor.
	 */
	public static ModulePreset create (final ModuleListDevice device, final PresetSource source)
	{
		return new ModulePreset (device, source);
	}

	public ModuleListDevice getDevice ()
	{
		return device;
	}

	public PresetSource getSource ()
	{
		return source;
	}
}
