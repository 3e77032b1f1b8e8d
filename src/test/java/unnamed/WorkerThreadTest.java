/*
 * Checks that a WorkerThread runs submitted actions in order, passes a thrown exception to
 * handleError and carries on, and that shutdown lets the queued actions finish before the thread
 * ends.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class WorkerThreadTest
{
	@Test
	void runsActionsInOrderPastFailuresAndFinishesQueueOnShutdown () throws InterruptedException
	{
		final List<String> log = new ArrayList<> ();
		final WorkerThread thread = new WorkerThread ("test writer", Thread.NORM_PRIORITY)
		{
			@Override
			protected void handleError (final Throwable t)
			{
				log.add ("error " + t.getMessage ());
			}
		};
		thread.start ();
		thread.submit ( () -> log.add ("a"));
		thread.submit ( () -> {
			throw new IllegalStateException ("b");
		});
		thread.submit ( () -> log.add ("c"));
		thread.shutdown ();
		// join waits at most 5 seconds; the isAlive check then tells whether shutdown really ended
		// the thread.
		thread.join (5000);

		assertFalse (thread.isAlive ());
		// "error b" between a and c shows that the failure was handled in its place and c still
		// ran.
		assertEquals (List.of ("a", "error b", "c"), log);
	}
}
