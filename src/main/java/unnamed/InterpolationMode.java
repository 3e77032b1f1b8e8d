package unnamed;

/**
 * How a value runs between its bounds: linearly, or on a base-10 logarithmic scale (the stored
 * value is the logarithm of the shown one).
 */
public enum InterpolationMode
{
	LINEAR,
	/**
	 * Example: a shown 1000 is stored as 3.
	 */
	LOG10
}
