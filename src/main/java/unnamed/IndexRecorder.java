package unnamed;

import com.drarovan.base.io.ChangeSet;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stamp cache of an indexer: one file in the cache folder that holds the cache id and, per
 * recorded file, its path, modification time and length.
 */
public class IndexRecorder
{
	/**
	 * The cache file's name inside the cache folder; a different name would not find caches
	 * written before.
	 */
	private static final String FILE_NAME = "index-stamps";

	private final File cacheFile;
	private final IndexMode mode;
	private final String cacheId;
	/** Stamps read from the cache ("modified length" by path). */
	private final Map<String, String> stored;
	/** Stamps recorded in this pass. */
	private final Map<String, String> recorded = new TreeMap<> ();
	/**
	 * Folder names entered and not yet left; recordStamp joins them into the key.
	 */
	private final Deque<String> path = new ArrayDeque<> ();
	private UpdateSet updates;

	private IndexRecorder (final File cacheFile, final IndexMode mode, final String cacheId, final Map<String, String> stored)
	{
		this.cacheFile = cacheFile;
		this.mode = mode;
		this.cacheId = cacheId;
		this.stored = stored;
	}

	/**
	 * Opens the cache under cacheRoot. A DETECT recorder becomes a RECORD recorder when there is no
	 * cache or it was written for another cache id.
	 */
	public static IndexRecorder open (final DocumentSource cacheRoot, final IndexMode mode, final String cacheId) throws IOException
	{
		final File file = new File (cacheRoot.getFile (), FILE_NAME);
		final Map<String, String> stored = new TreeMap<> ();
		boolean valid = false;
		if (file.isFile ())
		{
			try (BufferedReader reader = Files.newBufferedReader (file.toPath (), StandardCharsets.UTF_8))
			{
				// The first line must equal cacheId; otherwise no stamp is read.
				valid = cacheId.equals (reader.readLine ());
				for (String line; valid && (line = reader.readLine ()) != null;)
				{
					final int tab = line.indexOf ('\t');
					// A line without a tab makes indexOf return -1, and substring throws
					// StringIndexOutOfBoundsException.
					stored.put (line.substring (0, tab), line.substring (tab + 1));
				}
			}
		}
		if (!valid)
		{
			// A wrong id counts as no cache. So does an empty file, whose first readLine is null.
			stored.clear ();
		}
		// Only DETECT falls back to RECORD. RECORD_UPDATES on an invalid cache keeps its mode and
		// starts from an empty map.
		return new IndexRecorder (file, mode == IndexMode.DETECT && !valid ? IndexMode.RECORD : mode, cacheId, stored);
	}

	public IndexMode getMode ()
	{
		return mode;
	}

	public void enter (final String name)
	{
		path.addLast (name);
	}

	public void leave ()
	{
		path.removeLast ();
	}

	public void recordStamp (final String name, final long modified, final long length)
	{
		final StringBuilder key = new StringBuilder ();
		for (final String part : path)
		{
			key.append (part).append ('/');
		}
		// The key is the entered folders and the name joined by '/', e.g. docs/api/a.html. The
		// value is "modified length", e.g. "1234 4096".
		recorded.put (key.append (name).toString (), modified + " " + length);
	}

	/** Drops the files under the given names from the cache (RECORD_UPDATES). */
	public void record (final ChangeSet names)
	{
		for (final ChangeSet node : names.getChildren ())
		{
			forget (node, "");
		}
	}

	private void forget (final ChangeSet node, final String parent)
	{
		final String p = parent + node.getName ();
		// A node whose count is 0 stands for its whole path: the entry and everything under it are
		// dropped.
		if (node.getCount () == 0)
		{
			// The '/' suffix keeps prefix a/b from matching a/bc.
			stored.keySet ().removeIf (k -> k.equals (p) || k.startsWith (p + "/"));
			return;
		}
		for (final ChangeSet child : node.getChildren ())
		{
			forget (child, p + "/");
		}
	}

	/**
	 * Writes the cache (RECORD: the stamps of this pass; RECORD_UPDATES: the cache with this
	 * pass's stamps). DETECT writes nothing and works out the updates.
	 */
	public void close () throws IOException
	{
		if (mode == IndexMode.DETECT)
		{
			final Set<String> changed = new HashSet<> ();
			for (final Map.Entry<String, String> e : recorded.entrySet ())
			{
				// New paths, which have no stored stamp, and changed stamps both count as changed.
				if (!e.getValue ().equals (stored.get (e.getKey ())))
				{
					changed.add (e.getKey ());
				}
			}
			final Set<String> gone = new HashSet<> (stored.keySet ());
			// Gone means stored in the cache but not recorded in this pass.
			gone.removeAll (recorded.keySet ());
			updates = new UpdateSet (changed, gone);
			return;
		}
		// RECORD writes only this pass. RECORD_UPDATES writes the old entries overlaid with the
		// new ones, since putAll below changes stored in place.
		final Map<String, String> out = mode == IndexMode.RECORD ? recorded : stored;
		if (mode == IndexMode.RECORD_UPDATES)
		{
			stored.putAll (recorded);
		}
		// The folder is made if missing; the result of mkdirs is not checked.
		cacheFile.getParentFile ().mkdirs ();
		try (PrintWriter writer = new PrintWriter (Files.newBufferedWriter (cacheFile.toPath (), StandardCharsets.UTF_8)))
		{
			// The id goes first, as open expects.
			writer.println (cacheId);
			for (final Map.Entry<String, String> e : out.entrySet ())
			{
				writer.println (e.getKey () + "\t" + e.getValue ());
			}
		}
	}

	/** The changes a closed DETECT recorder found; null if nothing changed. */
	public UpdateSet takeUpdates ()
	{
		final UpdateSet result = updates;
		// The updates can be taken once; a second call gives null.
		updates = null;
		// Null as well when both paths and names are null.
		return result == null || result.getPaths () == null && result.getNames () == null ? null : result;
	}
}
