package unnamed;

import java.util.TimerTask;

/**
 * Timer task that lets a flush buffer flush when it is due.
 */
final class FlushTimerTask extends TimerTask
{
	private final PeriodicFlushBuffer buffer;

	FlushTimerTask (final PeriodicFlushBuffer buffer)
	{
		this.buffer = buffer;
	}

	@Override
	public void run ()
	{
		// This runs on the Timer's thread. The buffer decides whether anything is due.
		buffer.flushIfDue ();
	}
}
