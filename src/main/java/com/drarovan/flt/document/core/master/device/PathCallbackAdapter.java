package com.drarovan.flt.document.core.master.device;

/**
 * The callback a device hands its host when the host resolves a path for it: the host's result
 * goes on to the device's own callback.
 */
public class PathCallbackAdapter implements PathCallback
{
	private final ContainerDevice device;
	private final PathCallback callback;

	public PathCallbackAdapter (final ContainerDevice device, final PathCallback callback)
	{
		// The device is kept so the adapter can report whom the path is resolved for.
		this.device = device;
		this.callback = callback;
	}

	/** The device the path is resolved for. */
	public ContainerDevice getDevice ()
	{
		return device;
	}

	@Override
	public void pathResolved (final Object target)
	{
		// The target is passed on unchanged, including null when nothing is at the path.
		callback.pathResolved (target);
	}
}
