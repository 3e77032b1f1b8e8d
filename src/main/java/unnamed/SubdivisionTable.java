package unnamed;

/**
 * The enumerated field type of a grid subdivision (GridSubdivisionParam): its entries in table
 * order.
 */
public class SubdivisionTable extends FieldType
{
	private SubdivisionTable ()
	{
		super ("grid_subdivision", 0);
		// Entries are added in declaration order, so index 0 is OFF and index 4 is QUARTER.
		for (final SubdivisionEntry entry : SubdivisionEntry.values ())
			addConstant (entry);
	}

	public static SubdivisionTable create ()
	{
		return new SubdivisionTable ();
	}

	/** The entry at the index in table order; null past the end. */
	public SubdivisionEntry getEntry (final int index)
	{
		final java.util.List entries = getConstants ();
		// An index below 0 or past the last entry gives null instead of throwing.
		return index >= 0 && index < entries.size () ? (SubdivisionEntry) entries.get (index) : null;
	}
}
