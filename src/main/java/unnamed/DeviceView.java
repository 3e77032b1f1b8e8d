package unnamed;

/**
 * An object of the class device_view (DeviceViewType): the device view proxy the generated base
 * ProxyBase stands for.
 */
public class DeviceView extends ProxyBase
{
	protected DeviceView ()
	{
		// Marked initialized already in the constructor, before any caller sees it.
		markInitialized ();
	}

	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.deviceViewType ();
	}
}
