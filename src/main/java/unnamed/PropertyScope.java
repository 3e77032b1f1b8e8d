package unnamed;

/**
 * How a relationship holds its target: STRONG owns it (the target is a child and goes with the
 * owner), SHARED and WEAK only refer to it.
 */
public enum PropertyScope
{
	/**
	 * Reordering the constants changes their ordinal() and compareTo results.
	 */
	STRONG, SHARED, WEAK
}
