package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import unnamed.TrackHost;

/**
 * The inside of a device: the nested chain containers and sidechain inputs it has.
 */
public class DeviceBody
{
	/**
	 * The live list; callers add and remove children through it.
	 */
	private final List<TrackHost> children = new ArrayList<> ();

	public List<TrackHost> getChildren ()
	{
		return children;
	}
}
