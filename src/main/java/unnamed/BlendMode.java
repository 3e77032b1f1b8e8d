package unnamed;

/**
 * How clip automation combines with the value of its target: it replaces it, adds to it or
 * multiplies it.
 */
public enum BlendMode
{
	/**
	 * The automation value replaces the target's value outright.
	 */
	ABSOLUTE,
	ADDITIVE,
	MULTIPLICATIVE
}
