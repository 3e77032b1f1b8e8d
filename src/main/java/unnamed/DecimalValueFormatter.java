package unnamed;

/** Shows a value of a decimal atom in the atom's scale and unit. */
public class DecimalValueFormatter
{
	public DecimalValueFormatter (final DecimalAtom atom)
	{
		// The atom's value type is read once, at construction.
		this.valueType = atom.getValueType ();
	}

	/** compact: fewer decimals; showUnit: the unit follows the number. */
	public String format (final DoubleTarget value, final boolean compact, final boolean showUnit)
	{
		// The domain maps the raw number before it is formatted; the last flag is always false
		// here.
		return ValueFormatter.format (ValueFormatter.applyDomain (valueType.getDomain (), value.getDoubleValue ()), valueType.getUnit (), compact, showUnit, false);
	}

	private final ValueType valueType;
}
