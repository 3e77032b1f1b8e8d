package unnamed;

/**
 * Told when a monitored stream has reached its end.
 */
interface StreamMonitor
{
	/**
	 * Called once the monitored stream ends. It passes no result or position.
	 */
	void streamFinished ();
}
