package unnamed;

/**
 * Runs tasks. It is dirty while a deferred task is outstanding.
 */
public class Dispatcher
{
	/**
	 * Volatile so threads other than the event thread see it set.
	 */
	volatile boolean dirty;

	void runTask (final Task task)
	{
		task.run ();
	}

	private static final Dispatcher INSTANCE = new Dispatcher ();

	/** The dispatcher of the application's event thread. */
	public static Dispatcher instance ()
	{
		return INSTANCE;
	}

	/** Runs the task later on the event thread; the dispatcher is dirty until it has run. */
	public void dispatch (final Runnable task)
	{
		// Set before queuing, so it is never clear while the task is still pending.
		dirty = true;
		EventThread.current ().invokeLater (new DeferredCallback (this, task::run));
	}
}
