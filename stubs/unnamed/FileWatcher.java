/*
 * Stand-in for the operating system's directory-change notification (on Windows the
 * directory-change API with its FILE_NAME|DIR_NAME|SIZE|LAST_WRITE filter, here the value 27),
 * built on java.nio's WatchService. It reports paths relative to the watched folder, "/"-separated,
 * to a WatchListener: a created entry through addPendingRemove and a deleted entry through
 * addPendingAdd (the buffer keeps added paths in the set named for removals and the other way
 * round, so these land in the change report's added and deleted sets), a modified entry through
 * recordChange.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class FileWatcher
{
	private final WatchService service;
	private final Path root;
	private final Map<WatchKey, Path> folders = new HashMap<> ();
	private final Thread thread;

	private FileWatcher (final File directory, final boolean recursive, final WatchListener listener) throws IOException
	{
		root = directory.toPath ();
		service = FileSystems.getDefault ().newWatchService ();
		register (root, recursive);
		thread = new Thread (() -> run (recursive, listener), "File watcher " + directory);
		thread.setDaemon (true);
		thread.start ();
	}

	public static FileWatcher watch (final File directory, final int filter, final boolean recursive, final WatchListener listener) throws IOException
	{
		// The filter is ignored, so every create, delete and modify event is reported whatever
		// bits it holds.
		return new FileWatcher (directory, recursive, listener);
	}

	public void close () throws IOException
	{
		service.close ();
	}

	private void register (final Path folder, final boolean recursive) throws IOException
	{
		folders.put (folder.register (service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_DELETE, StandardWatchEventKinds.ENTRY_MODIFY), folder);
		if (recursive)
		{
			try (Stream<Path> children = Files.list (folder))
			{
				for (final Path child : (Iterable<Path>) children::iterator)
				{
					if (Files.isDirectory (child))
					{
						register (child, true);
					}
				}
			}
		}
	}

	private void run (final boolean recursive, final WatchListener listener)
	{
		try
		{
			while (true)
			{
				final WatchKey key = service.take ();
				final Path folder = folders.get (key);
				for (final WatchEvent<?> event : key.pollEvents ())
				{
					// Events lost to overflow are dropped without any report to the listener.
					if (folder == null || event.kind () == StandardWatchEventKinds.OVERFLOW)
					{
						continue;
					}
					final Path path = folder.resolve ((Path) event.context ());
					final String relative = root.relativize (path).toString ().replace (File.separatorChar, '/');
					if (event.kind () == StandardWatchEventKinds.ENTRY_CREATE)
					{
						if (recursive && Files.isDirectory (path))
						{
							register (path, true);
						}
						listener.addPendingRemove (relative);
					}
					else if (event.kind () == StandardWatchEventKinds.ENTRY_DELETE)
					{
						listener.addPendingAdd (relative);
					}
					else
					{
						listener.recordChange (relative);
					}
				}
				key.reset ();
			}
		}
		catch (final InterruptedException | ClosedWatchServiceException e)
		{
			// The watch ended.
		}
		catch (final IOException e)
		{
			e.printStackTrace ();
		}
	}
}
