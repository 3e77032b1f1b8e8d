package unnamed;

import com.drarovan.flt.app.Application;

import java.util.Arrays;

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
	 * The text for the key filled in with the arguments. The program has no string tables, so the
	 * text names the key and the arguments, as LocalizedException's messages do.
	 */
	public static String localize (final String key, final Object... args)
	{
		return args.length == 0 ? key : key + Arrays.toString (args);
	}
}
