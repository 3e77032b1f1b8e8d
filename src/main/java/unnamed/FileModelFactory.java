package unnamed;

/**
 * Makes the models that files are loaded into.
 */
public final class FileModelFactory
{
	private FileModelFactory ()
	{
	}

	/**
	 * Returns a new model on every call; none is shared.
	 */
	public static FileModel create ()
	{
		return new FileModel ();
	}
}
