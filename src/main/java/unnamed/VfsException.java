package unnamed;

/**
 * A virtual file could not be found or resolved.
 */
public class VfsException extends Exception
{
	/**
	 * Plain message with no cause; use the two-argument form to keep one.
	 */
	public VfsException (final String message)
	{
		super (message);
	}

	/**
	 * Keeps the underlying failure as the cause so its stack trace is not lost.
	 */
	public VfsException (final String message, final Throwable cause)
	{
		super (message, cause);
	}
}
