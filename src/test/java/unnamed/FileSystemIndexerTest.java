/*
 * Checks that an indexer walks a directory tree and hands each file its entry accepts to that
 * entry. On later runs it hands over only files that changed, and it reports removed ones as a
 * change set. TextFiles is both the indexable and its spec. Its createIndex makes a listener that
 * tracks the current folder path as enter and leave are called, and apply(name, ...) joins that
 * path with the file name to record what was indexed. The test follows one tree through a first
 * run, a change, an idle run, a suspended run and a forced run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.ChangeSet;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileSystemIndexerTest
{
	/** Takes "*.txt" files by path, records their stamps, and lists what it was handed. */
	static class TextFiles implements Indexable, IndexSpec
	{
		/**
		 * Relative paths handed to apply, in the order the indexer walked them.
		 */
		final List<String> indexed = new ArrayList<> ();
		/**
		 * Removed paths, read from the change set given to apply(ChangeSet).
		 */
		final List<String> removed = new ArrayList<> ();

		public IndexSpec getSpec () { return this; }
		public void apply (final ChangeSet names)
		{
			// Each child names a folder or file. If it has children, the first one is added after
			// a slash, so a removed sub/b.txt is recorded as "sub/b.txt"; deeper levels are not
			// read.
			for (final ChangeSet n : names.getChildren ())
				removed.add (n.getName () + (n.getCount () > 0 ? "/" + n.getChildren ().iterator ().next ().getName () : ""));
		}
		public IndexListener createIndex (final boolean forUpdates)
		{
			return new IndexListener ()
			{
				// Folder names pushed by enter and popped by leave, each ending in "/", so joining
				// them gives the current relative folder, such as "sub/".
				final List<String> path = new ArrayList<> ();
				public void enter (final String name) { path.add (name + "/"); }
				public void leave () { path.remove (path.size () - 1); }
				public void flush () {}
				public void finish () {}
				{ listener = this; prefix = path; }
			};
		}
		/**
		 * Set by the instance initializer of the latest listener, so apply can check that it was
		 * handed that listener and can read that listener's path.
		 */
		IndexListener listener;
		List<String> prefix;
		public String getName () { return "txt"; }
		public int getVersion () { return 1; }
		public boolean isRecordable () { return true; }
		public int size () { return 1; }
		public int indexOfName (final String name) { return indexOfPath (name); }
		/**
		 * Only names ending in ".txt" map to entry 0; anything else, such as skip.dat, gets -1.
		 */
		public int indexOfPath (final String path) { return path.endsWith (".txt") ? 0 : -1; }
		public boolean isExcluded (final List<String> path) { return false; }
		public boolean hasMetadata () { return false; }
		public Object readMetadata (final DocumentSource file) { return null; }
		public boolean matches (final Object metadata) { return true; }
		public int adjustIndex (final Object metadata, final int offset) { return offset; }
		public void apply (final String name, final int offset, final Object metadata, final IndexListener l)
		{
			// The indexer must pass back the listener this spec created, not one of its own.
			assertEquals (listener, l);
			indexed.add (String.join ("", prefix) + name);
		}
		public CacheEntry getCacheEntry (final int offset) { return new CacheEntry (true); }
	}

	@Test
	void indexesATreeThenOnlyWhatChanged (@TempDir final Path dir) throws Exception
	{
		final Path root = Files.createDirectories (dir.resolve ("root/sub"));
		Files.createDirectories (dir.resolve ("root/.hidden"));
		Files.writeString (dir.resolve ("root/a.txt"), "a");
		Files.writeString (dir.resolve ("root/sub/b.txt"), "b");
		Files.writeString (dir.resolve ("root/sub/skip.dat"), "x");
		Files.writeString (dir.resolve ("root/.hidden/c.txt"), "c");
		final TextFiles entry = new TextFiles ();
		// The cache folder does not exist yet; the first run must create it.
		final FileSystemIndexer indexer = new FileSystemIndexer (new DocumentSource (dir.resolve ("root").toFile ()), List.of (entry), 1000, new DocumentSource (dir.resolve ("cache").toFile ()));

		// No cache yet: everything is indexed and stamped.
		assertEquals (3, indexer.indexFiles (false, null));
		// c.txt is missing although isExcluded excludes nothing, so the indexer itself leaves out
		// the ".hidden" folder; skip.dat fails indexOfPath.
		assertEquals (List.of ("a.txt", "sub/b.txt"), entry.indexed);
		assertTrue (new File (dir.toFile (), "cache").isDirectory ());

		// One file changed, one gone: only the change is indexed again, the removal is applied.
		entry.indexed.clear ();
		Files.writeString (dir.resolve ("root/a.txt"), "longer");
		// b.txt is deleted rather than changed, so it must arrive as a removal and not as an
		// indexed file.
		Files.delete (dir.resolve ("root/sub/b.txt"));
		indexer.indexFiles (false, null);
		assertEquals (List.of ("a.txt"), entry.indexed);
		assertEquals (List.of ("sub/b.txt"), entry.removed);

		// Nothing changed: nothing indexed; suspended: nothing walked; a cache flush indexes all.
		entry.indexed.clear ();
		indexer.indexFiles (false, null);
		assertEquals (List.of (), entry.indexed);
		indexer.suspend ();
		// While suspended, even a run with true walks nothing and returns 0.
		assertEquals (0, indexer.indexFiles (true, null));
		indexer.resume ();
		// After resume, true indexes every matching file again whatever the cache holds; with
		// b.txt gone, that is just a.txt.
		indexer.indexFiles (true, null);
		assertEquals (List.of ("a.txt"), entry.indexed);
	}
}
