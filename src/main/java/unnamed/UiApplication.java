package unnamed;

import com.drarovan.flt.app.Application;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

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
	 * The text for the key in the "messages" bundle (the key itself where the bundle has none),
	 * filled in with the arguments as MessageFormat does, as the application's messages are.
	 */
	public static String localize (final String key, final Object... args)
	{
		String text;
		try
		{
			text = ResourceBundle.getBundle ("messages").getString (key);
		}
		catch (final MissingResourceException e)
		{
			text = key;
		}
		return MessageFormat.format (text, args);
	}
}
