package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The project windows of a session: one per window of its window manager, in the manager's
 * order, and the one that was active last.
 */
public class ProjectWindowList
{
	private final WindowManager manager;
	/**
	 * One ProjectWindow per managed window, made on first lookup and kept, so its items and shown
	 * state last between lookups.
	 */
	private final Map<ManagedWindow, ProjectWindow> windows = new HashMap<>();

	public ProjectWindowList(final WindowManager manager)
	{
		this.manager = manager;
	}

	public int size()
	{
		// The count and order come from the manager; the map only holds the windows already made.
		return manager.getWindowCount();
	}

	public ProjectWindow get(final int index)
	{
		return of(manager.getWindow(index));
	}

	/** The window that was activated last, or null if none was. */
	public ProjectWindow getLastActive()
	{
		final ManagedWindow active = manager.getActiveWindow();
		// Null when the manager reports no active window.
		return active == null ? null : of(active);
	}

	private ProjectWindow of(final ManagedWindow window)
	{
		return windows.computeIfAbsent(window, ProjectWindow::new);
	}
}
