package unnamed;

/** Told of each file as it is indexed. */
public interface IndexObserver
{
	/**
	 * The file is handed over as indexing reaches it; nothing is returned.
	 */
	void onVisit (DocumentSource file);
}
