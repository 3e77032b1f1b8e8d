package unnamed;

/** The file attributes a stat call or a walk is asked to read. */
public enum FileStatAttribute
{
	/**
	 * Declaration order fixes each constant's ordinal() and values() order.
	 */
	LENGTH,
	LAST_MODIFIED_TIME
}
