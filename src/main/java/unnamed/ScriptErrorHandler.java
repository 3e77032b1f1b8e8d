package unnamed;

import java.io.File;

/**
 * A content root: a folder of the installation or the user's files (the built-in bundle, the
 * control-surface API folder) under which files are named by relative paths.
 */
public class ScriptErrorHandler
{
	private final File rootDirectory;
	private final java.net.URI location;

	public ScriptErrorHandler (final File rootDirectory)
	{
		assert rootDirectory != null;
		this.rootDirectory = rootDirectory;
		// File.toURI adds a trailing slash when the folder exists, so the location ends in "/".
		this.location = rootDirectory.toURI ();
	}

	/** A root elsewhere (a URL), which has no folder. */
	public ScriptErrorHandler (final java.net.URI location)
	{
		// With no folder, getRootDirectory returns null and toString shows the location instead.
		this.rootDirectory = null;
		this.location = location;
	}

	public File getRootDirectory ()
	{
		return rootDirectory;
	}

	public DocumentSource getRootFolder ()
	{
		return new DocumentSource (rootDirectory);
	}

	/**
	 * Where the root is, as a URL (a folder's file: URL).
	 */
	public String getLocation ()
	{
		return location.toString ();
	}

	/** Adds a listener of the given kind; handle hands requests to the DEFAULT ones. */
	public void addListener (final HandlerKind kind, final ValueListener listener)
	{
		// A list for each kind is created on first use; adding to it leaves the listeners of other
		// kinds untouched.
		listeners.computeIfAbsent (kind, k -> new ListenerList ()).addListener (listener);
	}

	/** Hands a request (a path the resource asks for) to the listeners that take any request. */
	public void handle (final Object request)
	{
		final ListenerList list = listeners.get (HandlerKind.DEFAULT);
		// With no DEFAULT listener the request is dropped; listeners of other kinds never receive
		// it.
		if (list != null)
			list.fireValueChanged (this, request, null);
	}

	private final java.util.Map<HandlerKind, ListenerList> listeners = new java.util.EnumMap<> (HandlerKind.class);

	@Override
	public String toString ()
	{
		return rootDirectory != null ? rootDirectory.toString () : getLocation ();
	}
}
