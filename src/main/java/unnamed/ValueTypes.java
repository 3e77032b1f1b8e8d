package unnamed;

import com.drarovan.ramona.core.DoubleAttribute;

/** Looks up the value type of a model value. */
public class ValueTypes
{
	/** The attribute's value type; null if it has none. */
	public static ValueTypeBase typeOf (final DoubleAttribute attribute)
	{
		// Returns what the attribute holds, possibly null; no default type is substituted.
		return attribute.getValueType ();
	}
}
