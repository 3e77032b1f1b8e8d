package unnamed;

/**
 * An item of a session as its entry records it: the name, where it is and its kind. The
 * application copies the entries of a session into these and hands them to the session's task.
 */
public class SessionEntryItem implements SessionItem
{
	private final String name;
	private final String location;
	private final String kind;

	public SessionEntryItem (final String name, final String location, final String kind)
	{
		this.name = name;
		this.location = location;
		this.kind = kind;
	}

	public String getName ()
	{
		return name;
	}

	public String getLocation ()
	{
		return location;
	}

	public String getKind ()
	{
		return kind;
	}
}
