package unnamed;

/**
 * A folder the script scanner looks in; relative (user) folders are watched, and handler is the
 * watch once it is set up.
 */
final class ParamBinding
{
	final DocumentSource target;
	final boolean relative;
	/**
	 * Null until the watch is set up.
	 */
	FileWatcher handler;

	ParamBinding (final DocumentSource target, final boolean relative)
	{
		this.target = target;
		this.relative = relative;
	}
}
