package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Error texts for messages and logs.
 */
public class ErrorText
{
    /**
     * The throwable with its causes and stack trace, as printed by printStackTrace.
     */
    public static String describe(Throwable t)
    {
        StringWriter text = new StringWriter();
        // The trace is printed into memory, causes included, instead of to a stream.
        t.printStackTrace(new PrintWriter(text));
        return text.toString();
    }
}
