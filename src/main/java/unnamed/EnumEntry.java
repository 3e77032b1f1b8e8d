package unnamed;

import com.drarovan.ramona.core.EnumItem;

/** One constant of an enumerated field type, found by its name. */
public final class EnumEntry
{
	/**
	 * Holds the item as given; the entry never changes after construction.
	 */
	public EnumEntry (final EnumItem item)
	{
		this.item = item;
	}

	public EnumItem getItem ()
	{
		return item;
	}

	private final EnumItem item;
}
