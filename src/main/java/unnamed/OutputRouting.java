package unnamed;

/**
 * Where a track sends its audio: the master track until disconnected.
 */
public class OutputRouting
{
	/**
	 * Starts connected. Nothing in this class sets it back once disconnected.
	 */
	private boolean connected = true;

	public boolean isConnected ()
	{
		return connected;
	}

	public void disconnect ()
	{
		connected = false;
	}
}
