package unnamed;

/** The metadata of a file cannot be read now (e.g. the file is still being written). */
public class MetadataException extends Exception
{
	/**
	 * Carries only a message; no cause is kept.
	 */
	public MetadataException (final String message)
	{
		super (message);
	}
}
