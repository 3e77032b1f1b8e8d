/*
 * Runs the scanner's pending scan, either directly on the caller's thread or through the host as a
 * titled task on the executor.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * The background task that walks every folder of a script scanner.
 */
public class ScanTask
{
	private final ScriptScanner scanner;
	private final DefaultTextureUploader host;
	private final String title;
	private final Executor executor;

	public ScanTask (final ScriptScanner scanner, final DefaultTextureUploader host, final String title, final Executor executor)
	{
		this.scanner = scanner;
		this.host = host;
		this.title = title;
		this.executor = executor;
	}

	public void execute ()
	{
		// Without a host, scanPending runs synchronously before execute returns.
		if (host == null)
		{
			scanner.scanPending ();
		}
		else
		{
			host.runTask (title, scanner::scanPending, executor);
		}
	}
}
