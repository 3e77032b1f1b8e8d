package unnamed;

import java.io.IOException;

/**
 * Walks a scanned folder: every script file found is loaded; hidden folders are skipped.
 */
public class ScriptFileVisitor
{
	private final ScriptScanner scanner;
	private final DocumentSource root;

	ScriptFileVisitor (final ScriptScanner scanner, final DocumentSource root)
	{
		this.scanner = scanner;
		this.root = root;
	}

	/** Whether to descend into the folder. */
	public boolean visitDirectory (final DocumentSource folder)
	{
		// The root is always entered, even when its own name starts with a dot; only hidden
		// subfolders are skipped.
		return folder.equals (root) || !folder.getName ().startsWith (".");
	}

	public void visitFile (final DocumentSource file) throws IOException
	{
		// Files the script-name test rejects are ignored.
		if (ControllerScript.isScriptName (file.getName ()))
		{
			scanner.scanFile (file);
		}
	}

	/** Called after the folder's contents have been visited. */
	public void leaveDirectory (final DocumentSource folder) throws IOException
	{
	}
}
