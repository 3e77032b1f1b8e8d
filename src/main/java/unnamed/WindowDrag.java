package unnamed;

/**
 * A document's window being dragged (a tab torn out of its window). At most one drag runs at a
 * time; it is current until it ends or is cancelled.
 */
public class WindowDrag
{
	private static final StateValue<WindowDrag> current = new StateValue<>(null);

	private final DocumentHandle source;

	private WindowDrag(final DocumentHandle source)
	{
		this.source = source;
	}

	/** The drag running now, as a value (null while none runs). */
	public static StateValue<WindowDrag> current()
	{
		return current;
	}

	/** Starts dragging the window of the document. */
	public static WindowDrag start(final DocumentHandle source)
	{
		// Checked only with assertions on; otherwise a new drag replaces the running one.
		assert current.getValue() == null;
		final WindowDrag drag = new WindowDrag(source);
		current.setValue(drag);
		return drag;
	}

	/** Ends the drag where it is. */
	public void end()
	{
		// Ending a drag that is no longer current leaves the current one alone.
		if (current.getValue() == this)
			current.setValue(null);
	}

	/** Cancels the running drag (if any), then runs then. */
	public static void cancel(final Runnable then)
	{
		// Clears whatever drag runs, not a particular one; then runs even if none was running.
		current.setValue(null);
		if (then != null)
			then.run();
	}

	public DocumentHandle getSource()
	{
		return source;
	}
}
