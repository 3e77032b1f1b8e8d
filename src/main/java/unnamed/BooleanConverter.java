package unnamed;

/** Maps a boolean atom's state to the normalized range and back. */
public interface BooleanConverter
{
	double convert (boolean value);

	/**
	 * The reverse of convert(boolean): a normalized value to on or off.
	 */
	boolean convert (double normalizedValue);
}
