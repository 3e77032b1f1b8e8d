package unnamed;

/** An atom with a real value, mapped to the normalized range and shown by its value type. */
public interface DecimalAtom extends Atom
{
	DoubleTarget getValue ();

	/**
	 * The plain number held by getValue(), in the value's own units.
	 */
	double getCurrentValue ();

	ValueType getValueType ();
}
