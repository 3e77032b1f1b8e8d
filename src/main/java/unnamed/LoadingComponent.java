package unnamed;

/**
 * The loading part of a device: busy while the device is being loaded.
 */
public class LoadingComponent
{
	private boolean busy;

	public boolean isBusy ()
	{
		return busy;
	}

	public void setBusy (final boolean busy)
	{
		// Plain field with no listeners, so a change is not announced.
		this.busy = busy;
	}
}
