package unnamed;

/**
 * Settings kept by key (a document's view settings), written out by flush.
 */
public interface SettingsStore
{
	/**
	 * The value kept under key, or null.
	 */
	String get (String key);

	/**
	 * Keeps value under key; null removes it.
	 */
	void put (String key, String value);

	/**
	 * Writes out what put has kept.
	 */
	void flush ();
}
