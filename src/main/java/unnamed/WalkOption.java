package unnamed;

/** How a folder walk treats symbolic links. */
public enum WalkOption
{
	/**
	 * The only option; name() and valueOf depend on this exact spelling.
	 */
	FOLLOW_SYMLINKS
}
