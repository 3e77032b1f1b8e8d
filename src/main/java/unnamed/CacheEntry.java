package unnamed;

import com.drarovan.base.io.FileStamp;

import java.io.IOException;
import java.util.EnumSet;

/** How the index cache stamps the files of one spec offset. */
public class CacheEntry
{
	private static final CacheEntry IGNORED = new CacheEntry (false);

	private final boolean valid;

	public CacheEntry (final boolean valid)
	{
		this.valid = valid;
	}

	/** The entry for names the cache never records (hidden names), or null. */
	public static CacheEntry findIgnored (final String name)
	{
		// Names starting with a dot share the one IGNORED entry; all other names give null.
		return name.startsWith (".") ? IGNORED : null;
	}

	public boolean isValid ()
	{
		return valid;
	}

	public FileStamp readStamp (final DocumentSource file) throws IOException
	{
		// Only length and modification time are read, so a change that keeps both leaves the stamp
		// the same.
		final FileAttributes attributes = file.stat (EnumSet.of (FileStatAttribute.LENGTH, FileStatAttribute.LAST_MODIFIED_TIME));
		return new FileStamp (attributes.getLength (), attributes.getLastModified ());
	}
}
