package unnamed;

/** A zone of a multi-sample: the sample plays for the keys of its range. */
public final class SampleZone
{
	private final ZoneType type;
	private final KeyRange keyRange;

	/**
	 * Package-private, so zones are made inside this package; both fields are fixed afterwards.
	 */
	SampleZone (final ZoneType type, final KeyRange keyRange)
	{
		this.type = type;
		this.keyRange = keyRange;
	}

	public ZoneType getType ()
	{
		return type;
	}

	public KeyRange getKeyRange ()
	{
		return keyRange;
	}
}
