package unnamed;

/** The length and modification time (milliseconds) of a file, as read by DocumentSource.stat. */
public class FileAttributes
{
	private final long length;
	private final long lastModified;

	/**
	 * Both values are stored as given; no range is checked.
	 */
	public FileAttributes (final long length, final long lastModified)
	{
		this.length = length;
		this.lastModified = lastModified;
	}

	public long getLength ()
	{
		return length;
	}

	public long getLastModified ()
	{
		return lastModified;
	}
}
