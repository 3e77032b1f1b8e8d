package unnamed;

import com.drarovan.flt.app.Application;

import java.text.MessageFormat;

/**
 * The running application as the user interface's classes reach it, and the texts they show.
 */
public final class UiApplication
{
	private UiApplication ()
	{
	}

	public static Application current ()
	{
		return Application.getInstance ();
	}

	/**
	 * The text for the key in the user-interface language (Application.getMessage: the key itself
	 * where the "messages" bundle has none), filled in with the arguments as MessageFormat does.
	 */
	public static String localize (final String key, final Object... args)
	{
		// MessageFormat treats single quotes and braces in the text specially; placeholders with
		// no matching argument stay in the text.
		return MessageFormat.format (current ().getMessage (key), args);
	}
}
