package unnamed;

import java.util.Timer;

/**
 * Collects the file changes below a watched script folder and, once they settle, hands them to the
 * scanner as one change report.
 */
public class WatchListener extends PeriodicFlushBuffer
{
	private final ScriptScanner scanner;
	private final DocumentSource root;

	public WatchListener (final ScriptScanner scanner, final Timer timer, final long flushInterval, final DocumentSource root)
	{
		super (timer, flushInterval);
		this.scanner = scanner;
		this.root = root;
	}

	@Override
	protected void flush ()
	{
		// Null when nothing is pending, and then the scanner is not called. Each flush hands over
		// every change since the previous flush as one report.
		final PendingPathChanges changes = drainPending ();
		if (changes != null)
		{
			ScriptScanner.access$1800 (scanner, root, changes);
		}
	}
}
