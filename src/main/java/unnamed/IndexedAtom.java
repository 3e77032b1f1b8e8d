package unnamed;

/** An integer atom whose values are indexes of named values (a choice). */
public interface IndexedAtom extends IntegerAtom
{
	/** The key of the current value's name; null if it has none. */
	ValueKey getIndexedValueKey ();

	/** The key of the name of the value at index; null if it has none. */
	ValueKey getValueKey (int index);
}
