package unnamed;

/**
 * A window showing the project: its window-scoped items, the location its browser shows, and
 * what it was last asked to bring into view (a device, lane or clip, or a time range of a clip or
 * track).
 */
public class ProjectWindow
{
	private final ManagedWindow window;
	private final WindowItemManager itemManager = new WindowItemManager();
	private String browserPath;
	/**
	 * Holds what show was last given, until the next show call; it is not cleared.
	 */
	private Object shownObject;
	private double shownStart;
	private double shownEnd;

	public ProjectWindow(final ManagedWindow window)
	{
		this.window = window;
	}

	public ManagedWindow getWindow()
	{
		return window;
	}

	/** Open and having the keyboard focus. */
	public boolean isActive()
	{
		// A window that is not open is never active, and its handle is then not asked.
		return window.isOpen() && window.getWindowHandle().isActive();
	}

	public WindowItemManager getItemManager()
	{
		return itemManager;
	}

	/** Shows the location (a file or folder of the library) in the window's browser. */
	public void openPath(final String path)
	{
		// Only records the path; it is null until the first call.
		browserPath = path;
	}

	public String getBrowserPath()
	{
		return browserPath;
	}

	/** Brings the object into view, over the time range start..end (both 0 for the whole object). */
	public void show(final Object object, final double start, final double end)
	{
		// Start and end are not checked against each other; 0 and 0 mean the whole object.
		shownObject = object;
		shownStart = start;
		shownEnd = end;
	}

	public Object getShownObject()
	{
		return shownObject;
	}

	public double getShownStart()
	{
		return shownStart;
	}

	public double getShownEnd()
	{
		return shownEnd;
	}
}
