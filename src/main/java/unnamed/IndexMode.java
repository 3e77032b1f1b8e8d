package unnamed;

/** How an IndexRecorder treats the stamps it is given. */
public enum IndexMode
{
	/** Compares the stamps with the cache and collects the changes; the cache is left as it is. */
	DETECT,
	/** No usable cache: every stamp is recorded into a new one. */
	RECORD,
	/** Records the stamps of the re-indexed changes into the existing cache. */
	RECORD_UPDATES
}
