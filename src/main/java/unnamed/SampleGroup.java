package unnamed;

/** The zones of a content source taken together: the sampler finds a note's zone in them. */
public final class SampleGroup
{
	private final ContentBase source;

	private SampleGroup (final ContentBase source)
	{
		this.source = source;
	}

	/**
	 * The group keeps the source, not its zones, and asks the source on every lookup.
	 */
	public static SampleGroup create (final ContentBase source)
	{
		return new SampleGroup (source);
	}

	/** The zone that plays the key, or null if no zone does. */
	public SampleZone findZone (final int key)
	{
		return source.getZones ().findZone (key);
	}
}
