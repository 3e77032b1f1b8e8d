package unnamed;

/**
 * Brings a part of the project into view in a window; then runs the callback (if any). Without a
 * window nothing is shown, and the callback does not run.
 */
public final class WindowActions
{
	private WindowActions()
	{
	}

	public static void showDevice(final ProjectWindow window, final DeviceModel device, final Runnable then)
	{
		// Targets without a range pass 0 for both start and end.
		show(window, device, 0, 0, then);
	}

	public static void showLane(final ProjectWindow window, final Lane lane, final Runnable then)
	{
		show(window, lane, 0, 0, then);
	}

	public static void showClip(final ProjectWindow window, final ClipModel clip, final Runnable then)
	{
		show(window, clip, 0, 0, then);
	}

	public static void showRange(final ProjectWindow window, final ClipTimelineObject clip, final double start, final double end, final Runnable then)
	{
		show(window, clip, start, end, then);
	}

	public static void showRange(final ProjectWindow window, final TrackTimelineObject track, final double start, final double end, final Runnable then)
	{
		show(window, track, start, end, then);
	}

	private static void show(final ProjectWindow window, final Object object, final double start, final double end, final Runnable then)
	{
		// Returning here skips the callback as well as the show.
		if (window == null)
			return;
		window.show(object, start, end);
		// then runs only after show has returned, and only if given.
		if (then != null)
			then.run();
	}
}
