package unnamed;

/**
 * A way a document shows and resets its parameters instead of by their plain values; it applies
 * to the atoms it supports.
 */
public interface ParameterDisplayMode
{
	boolean supports (Atom atom);

	String format (Atom atom);

	/** Resets the atom the way this mode shows it. */
	void apply (Atom atom);
}
