package unnamed;

/**
 * The mixer model classes: the latency-compensated audio chain.
 */
public final class MixerModelTypes
{
	private MixerModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Each call registers again under "mixer"; nothing here checks for an earlier
		// registration.
		ModelTypePackage.register (container, "mixer",
				ServiceRegistry.getCompensatedAudioChain ());
	}
}
