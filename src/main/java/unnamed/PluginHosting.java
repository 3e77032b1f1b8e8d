package unnamed;

import com.drarovan.flt.device.PluginKind;

/**
 * Which processes a kind of device can be loaded in.
 */
public final class PluginHosting
{
	private PluginHosting ()
	{
	}

	/**
	 * Only the program's own devices run inside the audio engine's process.
	 */
	public static boolean supportsEngineProcess (final PluginKind kind)
	{
		// Every other kind, bridged ones included, must run outside the engine's process.
		return kind == PluginKind.BUILT_IN;
	}

	/**
	 * A bridged plugin cannot share a process with other plugins.
	 */
	public static boolean requiresOwnProcess (final PluginKind kind)
	{
		// Built-in devices and all other non-bridged kinds may share a process.
		return kind == PluginKind.BRIDGED;
	}
}
