package com.drarovan.flt.document.core.master.device;

/**
 * An entry of a container device (a module of a module list).
 */
public interface ContainerEntry
{
	/**
	 * The entry's name; nothing here requires names to differ between entries.
	 */
	String getName ();
}
