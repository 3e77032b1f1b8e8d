package unnamed;

/**
 * How a document file is opened: for which user (the first commit also calls it
 * ProjectLoadOptions).
 */
public class OpenOptions
{
	private final String userName;

	public OpenOptions (final String userName)
	{
		// Kept as given, including null; nothing here checks it.
		this.userName = userName;
	}

	public String getUserName ()
	{
		return userName;
	}
}
