package unnamed;

/**
 * Loads devices; its devices are scheduled and changed on its owner thread only.
 */
public interface DeviceLoader
{
	/**
	 * Check this before scheduling or changing a device, since those happen only on the owner
	 * thread.
	 */
	boolean isOwnerThread ();

	/**
	 * True once the loader can start loads.
	 */
	boolean isReady ();
}
