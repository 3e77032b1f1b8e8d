/*
 * Holds a module entry of a container device, known only by its name; create builds one from a
 * name, and load builds one from stored data.
 */
package com.drarovan.flt.document.core.master.device;

import unnamed.LoadContext;
import unnamed.ModuleData;

/**
 * A module of a module list device.
 */
public class DeviceModule implements ContainerEntry
{
	private final String name;

	protected DeviceModule (final String name)
	{
		this.name = name;
	}

	public static DeviceModule create (final String name)
	{
		return new DeviceModule (name);
	}

	/**
	 * The module stored as data.
	 */
	public static DeviceModule load (final ModuleData data, final LoadContext context)
	{
		// Only the stored name is read; the load context goes unused.
		return create (data.getName ());
	}

	@Override
	public String getName ()
	{
		return name;
	}

	@Override
	public String toString ()
	{
		return name;
	}
}
