package unnamed;

/** An atom with a whole-number value between a minimum and a maximum. */
public interface IntegerAtom extends Atom
{
	/**
	 * Kept between getMinimum and getMaximum, as the interface states.
	 */
	int getValue ();

	int getMinimum ();

	int getMaximum ();

	/** The observed value behind the atom. */
	TargetValue getTargetValue ();
}
