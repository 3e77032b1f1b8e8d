package unnamed;

import java.io.IOException;

/**
 * The walk of one indexing pass: enters each folder below the root, indexes each file a spec
 * knows by path, counts the files and flushes the listeners when due. Hidden names are skipped,
 * and the walk stops descending once the indexer is suspended.
 */
class IndexVisitor extends ScriptFileVisitor
{
	private final FileSystemIndexer indexer;
	private final IndexCursor tmp;
	private final DocumentSource root;
	private final IndexRecorder recorder;
	private final IndexObserver observer;
	/**
	 * Shared with the caller: element 0 counts the files visited, so the count is seen after the
	 * walk.
	 */
	private final int[] filesVisited;

	IndexVisitor (final FileSystemIndexer indexer, final IndexCursor tmp, final DocumentSource root, final IndexRecorder recorder, final IndexObserver observer, final int[] filesVisited)
	{
		super (null, root);
		this.indexer = indexer;
		this.tmp = tmp;
		this.root = root;
		this.recorder = recorder;
		this.observer = observer;
		this.filesVisited = filesVisited;
	}

	@Override
	public boolean visitDirectory (final DocumentSource folder)
	{
		// The root is walked but never entered, so no enterDirectory call is made for it;
		// leaveDirectory skips it to match.
		if (folder.equals (root))
		{
			return true;
		}
		if (indexer.suspended || folder.getName ().startsWith ("."))
		{
			return false;
		}
		indexer.enterDirectory (folder.getName (), recorder);
		return true;
	}

	@Override
	public void leaveDirectory (final DocumentSource folder) throws IOException
	{
		if (!folder.equals (root))
		{
			indexer.leaveDirectory (recorder);
		}
	}

	@Override
	public void visitFile (final DocumentSource file) throws IOException
	{
		if (indexer.suspended || file.getName ().startsWith ("."))
		{
			return;
		}
		// Counted before the lookup, so files no spec knows by path are counted too.
		filesVisited[0]++;
		indexer.locateByPath (file.getName (), tmp);
		// A negative entry means no spec takes this path.
		if (tmp.entry >= 0)
		{
			indexer.indexFile (file, true, null, tmp, recorder, observer);
		}
		// Runs for every visited file, indexed or not.
		indexer.flushIfDue ();
	}
}
