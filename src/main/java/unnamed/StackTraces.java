package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stack traces as text.
 */
public final class StackTraces
{
	private StackTraces ()
	{
	}

	/**
	 * The throwable's stack trace as printed by printStackTrace.
	 */
	public static String capture (final Throwable throwable)
	{
		final StringWriter out = new StringWriter ();
		try (PrintWriter writer = new PrintWriter (out))
		{
			throwable.printStackTrace (writer);
		}
		return out.toString ();
	}
}
