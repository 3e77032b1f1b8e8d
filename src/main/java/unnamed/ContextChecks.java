package unnamed;

/**
 * Checks on view contexts.
 */
public final class ContextChecks
{
	private ContextChecks ()
	{
	}

	/**
	 * A panel's own context can have a header; a listed item's context cannot.
	 */
	public static boolean supportsHeader (final ViewContext context)
	{
		// Every context except an ItemContext or its subclasses supports a header, and a null
		// context counts as supporting one.
		return !(context instanceof ItemContext);
	}
}
