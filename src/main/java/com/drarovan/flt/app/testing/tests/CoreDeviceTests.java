/*
 * Test methods run on each device node built by CoreDeviceTest, using that node's device id. They
 * check that a device file resolves for the id, that the device can be inserted into a fresh
 * project's first track, and that a peak limiter can be placed into each chain slot the device
 * body exposes, validating the graph afterwards.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.flt.document.core.master.device.Chain;
import com.drarovan.flt.document.core.master.device.ChainContainer;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.util.ArrayList;
import java.util.List;

import unnamed.BindingFactory;
import unnamed.Project;
import unnamed.Track;
import unnamed.TrackHost;
import unnamed.TrackType;

public class CoreDeviceTests 
extends CoreDeviceTest
{
	@ExpectedFailure
	public void checkFileExists() {
		exec(() -> {
			try {
				this.check("fileForDeviceUUID exists", getApplication().resolveDeviceFile(getDeviceId()).isFile());
			} catch (DeviceNotFoundException e) {
				// A missing device is printed and turned into a test failure instead of
				// propagating.
				e.printStackTrace();
				fail(e.getLocalizedMessage());
			}
		});
	}
	
	@ExpectedFailure
	public void insertIntoProject() {
		Project project = createProject(8, 2);
		
		// A one-element array lets the lambda set the track, since captured locals must be
		// effectively final.
		final Track[] track = new Track[1];
		
		exec(() -> {
			track[0] = createTrack(TrackType.INSTRUMENT);
			// Exactly one main track is expected right after creating the first track.
			checkEquals("Main Tracks", project.getMainTrackGroup().getTrackCount(), 1);
		});
		
		final DeviceChain deviceChain1 = getRequired(() -> track[0].getDeviceChain());
		
		Device device1 = insertDevice(deviceChain1, 0, getDeviceId());
		
		validateGraph(device1);
		
		closeProject();
	}
	
	@ExpectedFailure
	public void addPeakLimiterToAllSlots()
	{
		Project project = createProject(8, 2);
		
		final Track[] track = new Track[1];
		
		exec(() -> {
			track[0] = createTrack(TrackType.INSTRUMENT);
			checkEquals("Main Tracks", project.getMainTrackGroup().getTrackCount(), 1);
		});
		
		final DeviceChain deviceChain1 = getRequired(() -> track[0].getDeviceChain());
		
		Device device1 = insertDevice(deviceChain1, 0, getDeviceId());

		List<BindingFactory> updaters = new ArrayList<>();

		final List<TrackHost> children = getRequired(() -> device1.getBody().getChildren());
		
		for (final TrackHost child : children)
		{
			if (child instanceof ChainContainer)
			{
				final DeviceChain deviceChain = get(() -> 
				{ 
					final Chain chain = ((ChainContainer)child).getChain();
					
					// A slot that has no chain yields null.
					return chain != null ? chain.getDeviceChain() : null;
				});
				
				final Device device2 = insertDevice(deviceChain, 0, CoreDeviceRegistry.peakLimiterId);
				
				updaters.add(device2);
			}
		}

		// Only the inserted limiters are passed to validateGraph, not the device itself.
		validateGraph(updaters.toArray(new BindingFactory[updaters.size()]));
		
		closeProject();
	}
}
