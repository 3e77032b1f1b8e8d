package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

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
		// Closing the PrintWriter flushes it into the StringWriter before toString reads it.
		try (PrintWriter writer = new PrintWriter (out))
		{
			throwable.printStackTrace (writer);
		}
		return out.toString ();
	}

	/**
	 * Writes the stack of every live thread, each headed by its name, id and state, as a thread
	 * dump shows them.
	 */
	public static void dumpThreads (final Writer out) throws IOException
	{
		// A snapshot taken at the time of the call. The order of the threads is not defined.
		for (final Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces ().entrySet ())
		{
			final Thread thread = entry.getKey ();
			// A header reads, for example, "main" id=1 RUNNABLE, with " daemon" added before the
			// state for daemon threads.
			out.write ("\"" + thread.getName () + "\" id=" + thread.getId () + (thread.isDaemon () ? " daemon" : "") + " " + thread.getState () + "\n");
			for (final StackTraceElement element : entry.getValue ())
				out.write ("\tat " + element + "\n");
			out.write ("\n");
		}
	}
}
