package unnamed;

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
		return folder.equals (root) || !folder.getName ().startsWith (".");
	}

	public void visitFile (final DocumentSource file)
	{
		if (ControllerScript.isScriptName (file.getName ()))
		{
			scanner.scanFile (file);
		}
	}
}
