package unnamed;

/** Extra flags of a folder walk; none is needed by the walks the program makes. */
public enum WalkFlag
{
	/**
	 * The only flag; name() and valueOf depend on this exact spelling.
	 */
	INCLUDE_HIDDEN
}
