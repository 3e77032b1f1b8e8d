package unnamed;

/** An atom that is on or off. */
public interface BooleanAtom extends Atom
{
	ParameterValue getValue ();

	boolean isOn ();

	/** Same as isOn. */
	boolean getBoolean ();

	/**
	 * Maps the on state to and from the normalized range.
	 */
	BooleanConverter getConverter ();
}
