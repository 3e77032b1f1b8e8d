package com.drarovan.flt.document.core.master.device;

/**
 * A nested chain of a device, with its own device chain.
 */
public class Chain
{
	/**
	 * Final and made with the chain, so getDeviceChain always returns the same chain.
	 */
	private final unnamed.DeviceChain deviceChain = new unnamed.DeviceChain ();

	public unnamed.DeviceChain getDeviceChain ()
	{
		return deviceChain;
	}
}
