package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The open project windows in the order they were opened, and which of them was active last.
 */
public class ProjectWindowList
{
	private final List<ProjectWindow> windows = new ArrayList<>();
	private ProjectWindow lastActive;

	public int size()
	{
		return windows.size();
	}

	public ProjectWindow get(final int index)
	{
		return windows.get(index);
	}

	public void add(final ProjectWindow window)
	{
		windows.add(window);
	}

	public void remove(final ProjectWindow window)
	{
		windows.remove(window);
		if (lastActive == window)
			lastActive = null;
	}

	/** Told when a window takes the focus. */
	public void activated(final ProjectWindow window)
	{
		assert windows.contains(window);
		lastActive = window;
	}

	/** The window that had the focus last, or null if none had it yet (or it closed). */
	public ProjectWindow getLastActive()
	{
		return lastActive;
	}
}
