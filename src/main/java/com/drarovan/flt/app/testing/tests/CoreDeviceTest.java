/*
 * Expands into one child test per core device whose registry path starts with devices/, sorted by
 * path. The root node, which has no device id, is the only one with entries; each child is a clone
 * carrying a device id and a display name taken from its path, and is itself a leaf.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.app.testing.DrarovanGeneratedProjectTest;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ListValue;
import unnamed.ArrayListValue;

public class CoreDeviceTest 
extends DrarovanGeneratedProjectTest
{
    private UUID mDeviceId;
    private String mDeviceName;

	@Override
    public String toString()
    {
	    if (mDeviceName != null)
	    	return mDeviceName;
	    else
	    	return super.toString();
    }

	@Override
	protected boolean hasEntries()
	{
		return mDeviceId == null;
	}

	@Override
	protected ListValue getEntries()
	{
		ArrayListValue entries = new ArrayListValue();
		
		List<Map.Entry<UUID, String>> children = new ArrayList<Map.Entry<UUID, String>>();
		for (Map.Entry<UUID, String> child : CoreDeviceRegistry.devicePaths.entrySet())
			if (child.getValue().startsWith("devices/")) 
				children.add(child);

		// Sorting by path gives the children a stable order regardless of the registry map's
		// iteration order.
		Collections.sort(children, (lhs, rhs) -> {
			String lhsPath = lhs.getValue();
			String rhsPath = rhs.getValue();
			return lhsPath.compareTo(rhsPath);
		});
		
		for (Map.Entry<UUID, String> child : children)
	    {
			// clone copies this node's state, so the id and name are set on the copy afterwards.
			CoreDeviceTest deviceTest = (CoreDeviceTest)clone();
			deviceTest.mDeviceId = child.getKey();
			deviceTest.mDeviceName = IoUtils.getNameFromPath(child.getValue());
			deviceTest.setParent(this);
			entries.add(deviceTest);
		}
	
		return entries;
	}

	public UUID getDeviceId()
	{
		return mDeviceId;
	}

	public String getDeviceName()
	{
		return mDeviceName;
	}
}
