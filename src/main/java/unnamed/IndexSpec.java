package unnamed;

import java.io.IOException;
import java.util.List;

/**
 * Which files an Indexable takes (by name or by path, each at an offset), how their metadata is
 * read and matched, and whether their stamps are recorded in the index cache.
 */
public interface IndexSpec
{
	/**
	 * The name this spec is known by.
	 */
	String getName ();

	/**
	 * The version of this spec's index format.
	 */
	int getVersion ();

	/** True if stamps of this spec's files are kept in the cache, so unchanged files are skipped. */
	boolean isRecordable ();

	/** The number of offsets this spec knows. */
	int size ();

	/** The offset for a document found by name, or -1. */
	int indexOfName (String name);

	/** The offset for a file found by path, or -1. */
	int indexOfPath (String path);

	/** True if documents below the folders on the path (outermost first) are not indexed. */
	boolean isExcluded (List<String> path);

	boolean hasMetadata ();

	/**
	 * Reads the metadata of one file; a MetadataException means it could not be read.
	 */
	Object readMetadata (DocumentSource file) throws IOException, MetadataException;

	boolean matches (Object metadata);

	/**
	 * May move the offset found by name or path, based on the document's metadata.
	 */
	int adjustIndex (Object metadata, int offset);

	/** Hands the document to the listener. */
	void apply (String name, int offset, Object metadata, IndexListener listener) throws IOException;

	/**
	 * The cache entry kept for the given offset.
	 */
	CacheEntry getCacheEntry (int offset);
}
