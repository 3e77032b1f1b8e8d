package unnamed;

/**
 * A notice the application shows to the user until it is cleared (the application's active
 * notification).
 */
public class Notification
{
	private final String message;

	public Notification (final String message)
	{
		// The text is fixed; a different message needs a new Notification.
		this.message = message;
	}

	public String getMessage ()
	{
		return message;
	}
}
