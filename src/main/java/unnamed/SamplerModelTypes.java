package unnamed;

/**
 * The sampler model classes: onset occurrences found in samples.
 */
public final class SamplerModelTypes
{
	private SamplerModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Registers the onset occurrence event type under the "sampler" package name.
		ModelTypePackage.register (container, "sampler",
				ServiceRegistry.getOnsetOccurrenceEvent ());
	}
}
