package unnamed;

import com.drarovan.flt.app.Application;

/**
 * Texts of the user interface.
 */
public final class Text
{
	private Text ()
	{
	}

	/**
	 * The text of a message key in the user-interface language.
	 */
	public static String translate (final String key)
	{
		// The text is looked up through the application on every call.
		return Application.getInstance ().getMessage (key);
	}
}
