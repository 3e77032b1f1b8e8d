package unnamed;

/**
 * Runs tasks. It is dirty while a deferred task is outstanding.
 */
public class Dispatcher
{
	volatile boolean dirty;

	void runTask (final Task task)
	{
		task.run ();
	}
}
