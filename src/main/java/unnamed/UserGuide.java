package unnamed;

import com.drarovan.flt.app.Application;

import java.io.File;

/**
 * The installed documentation, in the application's resource folder "doc": the user guide per
 * language (named by the language's English name), and the control-surface scripting guide and
 * API reference.
 */
public final class UserGuide
{
	private UserGuide ()
	{
	}

	/** The user guide in the language of that English name, e.g. "English", "Japanese". */
	public static File forLanguage (final String language)
	{
		// The file name is "User Guide " plus the language and ".pdf", e.g. "User Guide
		// Japanese.pdf"; creating the File does not check that it exists.
		return new File (docDir (), "User Guide " + language + ".pdf");
	}

	public static File controlSurfaceGuide ()
	{
		return new File (docDir (), "Control Surface Scripting Guide.pdf");
	}

	public static File controlSurfaceApiReference ()
	{
		return new File (new File (docDir (), "Control Surface API"), "index.html");
	}

	/**
	 * Asked of the running application on every call, so each path follows its current resource
	 * folder.
	 */
	private static File docDir ()
	{
		return Application.getInstance ().getResourceDir ("doc");
	}
}
