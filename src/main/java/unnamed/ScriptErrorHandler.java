package unnamed;

import java.io.File;

/**
 * A content root: a folder of the installation or the user's files (the built-in bundle, the
 * control-surface API folder) under which files are named by relative paths.
 */
public class ScriptErrorHandler
{
	private final File rootDirectory;

	public ScriptErrorHandler (final File rootDirectory)
	{
		assert rootDirectory != null;
		this.rootDirectory = rootDirectory;
	}

	public File getRootDirectory ()
	{
		return rootDirectory;
	}

	public DocumentSource getRootFolder ()
	{
		return new DocumentSource (rootDirectory);
	}

	/**
	 * Where the root is, as a path.
	 */
	public String getLocation ()
	{
		return rootDirectory.getPath ();
	}

	@Override
	public String toString ()
	{
		return rootDirectory.toString ();
	}
}
