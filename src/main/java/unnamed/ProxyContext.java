package unnamed;

/**
 * What a value proxy is created within: it hands the proxy's notifications to the thread its
 * observers run on (for a controller script, the script thread).
 */
public interface ProxyContext
{
	/**
	 * The callback runs later on the observers' thread, not the caller's.
	 */
	void queueCallback (Object owner, Runnable callback);
}
