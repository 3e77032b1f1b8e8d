package unnamed;

/**
 * A numeric value type: maps values to the normalized range 0..1 and back, and knows how the value
 * is shown (domain and unit).
 */
public interface ValueType extends ValueTypeBase
{
	double toNormalized (double value);

	/**
	 * The inverse of toNormalized: maps 0..1 back to a value of the type.
	 */
	double fromNormalized (double normalized);

	InterpolationMode getDomain ();

	ValueUnit getUnit ();
}
