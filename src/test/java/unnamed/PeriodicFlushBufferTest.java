/*
 * Checks how PeriodicFlushBuffer merges recorded path changes and hands them over once. flush only
 * counts its calls, and the daemon timer is cancelled in finally.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Set;
import java.util.Timer;

import org.junit.jupiter.api.Test;

class PeriodicFlushBufferTest
{
	@Test
	void changesCoverTheirSubpathsAndDrainOnce ()
	{
		final Timer timer = new Timer (true);
		final int[] flushes = new int[1];
		final PeriodicFlushBuffer buffer = new PeriodicFlushBuffer (timer, 60_000L)
		{
			@Override
			protected void flush ()
			{
				flushes[0]++;
			}
		};
		try
		{
			buffer.recordChange ("a/b/c");
			buffer.recordChange ("a/bc");
			buffer.recordChange ("a/b");
			buffer.recordChange ("a/b/d");
			buffer.addPendingRemove ("a/b/e");
			buffer.addPendingRemove ("x");
			buffer.addPendingAdd ("r");
			buffer.addPendingRemove ("r/s");
			buffer.markDirty ("y");
			buffer.recordChange ("y");

			// Traced: a/b covers a/b/c and a/b/d but not a/bc. a/b/e and x, given to
			// addPendingRemove, come back as added, and r/s under r leaves only r deleted. One
			// drain flushes once and leaves null.
			final PendingPathChanges pending = buffer.drainPending ();
			assertEquals (Set.of ("a/b", "a/bc", "y"), pending.getModified ());
			assertEquals (Set.of ("a/b/e", "x"), pending.getAdded ());
			assertEquals (Set.of ("r"), pending.getDeleted ());
			assertEquals (1, flushes[0]);
			assertNull (buffer.drainPending ());
		}
		finally
		{
			timer.cancel ();
		}
	}
}
