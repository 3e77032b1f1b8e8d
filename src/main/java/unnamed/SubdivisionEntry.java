package unnamed;

import com.drarovan.ramona.core.EnumItem;

/**
 * The entries of the subdivision table: the note length a grid is divided into, the same lengths
 * as the editors' grid setting (flt.prefs.GridResolution), or OFF for no grid.
 */
public enum SubdivisionEntry implements Subdivision, EnumItem
{
	/**
	 * Declaration order is the table order, which SubdivisionTable indexes entries by.
	 */
	OFF,
	THIRTYSECOND,
	SIXTEENTH,
	EIGHTH,
	QUARTER;

	@Override
	public String getName ()
	{
		return name ().toLowerCase ();
	}
}
