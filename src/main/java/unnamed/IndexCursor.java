package unnamed;

/** The result of locating a file: the index of the entry and the offset in its spec, or entry -1. */
class IndexCursor
{
	/**
	 * -1 in both means no entry was found.
	 */
	int entry = -1;
	int offset = -1;
}
