/*
 * Keeps a scanner, a host, a folder root and the sets of added and changed scripts. On execute it
 * hands the host a titled task that runs scanner.applyChanges with them, together with the
 * executor.
 */
package unnamed;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The background task that loads the scripts added below a watched folder and reloads the changed
 * ones.
 */
public class ChangeCheckTask
{
	private final ScriptScanner scanner;
	private final DefaultTextureUploader host;
	private final String title;
	private final Executor executor;
	private final DocumentSource root;
	private final Set added;
	private final List changedScripts;

	public ChangeCheckTask (final ScriptScanner scanner, final DefaultTextureUploader host, final String title, final Executor executor, final DocumentSource root, final Set added, final List changedScripts)
	{
		this.scanner = scanner;
		this.host = host;
		this.title = title;
		this.executor = executor;
		this.root = root;
		this.added = added;
		this.changedScripts = changedScripts;
	}

	public void execute ()
	{
		// The constructor stores the set and the list as given, so the task sees any changes made
		// to them before it runs.
		host.runTask (title, () -> scanner.applyChanges (root, added, changedScripts), executor);
	}
}
