package unnamed;

/** The unit a value is shown in, with the text that follows the number. */
public enum ValueUnit
{
	NONE (""),
	/**
	 * A suffix carries its own leading space: 50 shows as "50%", 3 shows as "3 dB".
	 */
	PERCENT ("%"),
	DECIBEL (" dB"),
	HERTZ (" Hz"),
	SECONDS (" s"),
	BEATS_PER_MINUTE (" BPM");

	private final String suffix;

	ValueUnit (final String suffix)
	{
		this.suffix = suffix;
	}

	public String getSuffix ()
	{
		return suffix;
	}
}
