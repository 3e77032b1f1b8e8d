package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A thread that runs submitted actions one after another, in the order they were submitted. A
 * failing action is handed to handleError and the thread goes on with the next one. After
 * shutdown it runs the actions already submitted and then ends.
 */
public class WorkerThread extends Thread
{
	/**
	 * Queued by shutdown and matched by reference, so the loop stops exactly when it reaches STOP.
	 */
	private static final Runnable STOP = () -> {
	};

	private final LinkedBlockingQueue<Runnable> actions = new LinkedBlockingQueue<> ();
	private volatile boolean shutDown;

	public WorkerThread (final String name, final int priority)
	{
		super (name);
		setPriority (priority);
	}

	public void submit (final Runnable action)
	{
		assert Asserts.check (action != null);
		// Checked only with assertions on; otherwise the action queues behind STOP and never runs.
		assert Asserts.check (!shutDown);
		actions.add (action);
	}

	public void shutdown ()
	{
		shutDown = true;
		actions.add (STOP);
	}

	@Override
	public void run ()
	{
		while (true)
		{
			final Runnable action;
			try
			{
				action = actions.take ();
			}
			catch (final InterruptedException e)
			{
				// Interruption ends the thread at once, leaving queued actions unrun.
				return;
			}
			if (action == STOP)
				return;
			try
			{
				action.run ();
			}
			catch (final Throwable t)
			{
				handleError (t);
			}
		}
	}

	/**
	 * Reports an action's failure; the default prints it to standard error.
	 */
	protected void handleError (final Throwable t)
	{
		System.err.println ("Error in " + getName () + ":");
		t.printStackTrace ();
	}
}
