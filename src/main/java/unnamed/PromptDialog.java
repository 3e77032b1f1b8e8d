package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A prompt that asks the user to pick one of its actions (its buttons). start shows it, from any
 * thread; it stays among the shown prompts until close. The window layer presses a button on the
 * user interface's thread, which runs the button's action.
 */
public abstract class PromptDialog
{
	/**
	 * Shared by all prompts and threads; every access holds this list's lock.
	 */
	private static final List<PromptDialog> shown = new ArrayList<> ();

	private final List<String> labels = new ArrayList<> ();
	private final List<Runnable> actions = new ArrayList<> ();

	protected PromptDialog ()
	{
	}

	public abstract Severity getSeverity ();

	public abstract String getTitle ();

	public abstract String getMessage ();

	/** Whether the user may close the prompt without picking an action. */
	public boolean isDismissable ()
	{
		return true;
	}

	/** Adds a button; buttons are shown in the order they were added. */
	protected void addAction (final String label, final Runnable action)
	{
		labels.add (label);
		actions.add (action);
	}

	public List<String> getActionLabels ()
	{
		return Collections.unmodifiableList (labels);
	}

	public void start ()
	{
		synchronized (shown)
		{
			// Starting a prompt twice keeps one entry, so the list stays in first-start order.
			if (!shown.contains (this))
				shown.add (this);
		}
	}

	public void close ()
	{
		synchronized (shown)
		{
			// Closing a prompt that is not shown does nothing.
			shown.remove (this);
		}
	}

	/** The button with the index is pressed: its action runs. */
	public void press (final int index)
	{
		// The index follows addAction order; an index out of range throws
		// IndexOutOfBoundsException. The action runs on the caller's thread.
		actions.get (index).run ();
	}

	/** The prompts shown now, oldest first. */
	public static List<PromptDialog> getShown ()
	{
		synchronized (shown)
		{
			// A copy, so callers can walk it while other threads start or close prompts.
			return new ArrayList<> (shown);
		}
	}
}
