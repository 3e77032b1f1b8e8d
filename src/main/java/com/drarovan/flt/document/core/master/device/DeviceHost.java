package com.drarovan.flt.document.core.master.device;

/**
 * What holds a device and resolves paths for it.
 */
public interface DeviceHost
{
	/**
	 * The result comes back through the callback, not as a return value.
	 */
	void resolvePath (String [] path, PathCallback callback);
}
