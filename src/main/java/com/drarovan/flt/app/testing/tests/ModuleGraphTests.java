/*
 * Builds device graphs in new projects, with sidechain links, nested chains, tracks with differing
 * numbers of peak limiters, disconnected outputs and unused sidechain modulators, and runs
 * validateGraph on each result. Every test creates its project, adds instrument tracks and devices
 * through the shared helpers, and closes the project at the end.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.flt.app.testing.DrarovanGeneratedProjectTest;
import com.drarovan.flt.document.core.master.device.ChainContainer;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceBody;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import unnamed.SidechainReceiver;
import unnamed.SidechainSource;
import unnamed.Track;
import unnamed.TrackType;

public class ModuleGraphTests 
extends DrarovanGeneratedProjectTest
{
	@ExpectedFailure
	public void sidechainPushingLatency()
	{
		createProject(8, 0);

		Track track1 = createTrack(TrackType.INSTRUMENT);
		Track track2 = createTrack(TrackType.INSTRUMENT);
		
		DeviceChain deviceChain1 = getRequired(() -> track1.getDeviceChain());
		DeviceChain deviceChain2 = getRequired(() -> track2.getDeviceChain());
		
		exec(() -> {
			track1.setName("Synth incl mod in audio mod");
			track2.setName("Organ");
		});
		
		insertDevice(deviceChain1, 0, CoreDeviceRegistry.audioModId);
		Device device2 = insertDevice(deviceChain2, 0, CoreDeviceRegistry.organId);

		// The audio mod device is fetched back from slot 0 because its insertDevice result was not
		// kept.
		Device device1 = getRequired(() -> deviceChain1.getDevice(0));
		
		DeviceBody body1 = getRequired(() -> device1.getBody());
		
		// Takes the first ChainContainer child of the body; if there is none, Optional.get throws
		// NoSuchElementException.
		ChainContainer chainContainer = getRequired(() -> (ChainContainer)body1.getChildren().stream()
			.filter(child -> child instanceof ChainContainer)
			.findFirst().get());
		
		DeviceChain innerDeviceChain = getRequired(() -> chainContainer.getChain().getDeviceChain());
		
		// Inside the nested chain the organ goes first and the peak limiter after it.
		insertDevice(innerDeviceChain, 0, CoreDeviceRegistry.organId);
		insertDevice(innerDeviceChain, 1, CoreDeviceRegistry.peakLimiterId);
		
		SidechainReceiver sidechainReceiver = getRequired(() -> (SidechainReceiver)body1.getChildren().stream()
			.filter(child -> child instanceof SidechainReceiver)
			.findFirst().get());
		
		// Links the first device's sidechain input to the organ on the second track, so the link
		// crosses tracks.
		exec(() -> sidechainReceiver.getSidechainInput().setSource((SidechainSource)device2.getOutput()));
		
		validateGraph();
		
		closeProject();
	}

	@ExpectedFailure
	public void sidechainPullingLatency()
	{
		createProject(8, 0);

		Track track1 = createTrack(TrackType.INSTRUMENT);
		Track track2 = createTrack(TrackType.INSTRUMENT);
		
		DeviceChain deviceChain1 = getRequired(() -> track1.getDeviceChain());
		DeviceChain deviceChain2 = getRequired(() -> track2.getDeviceChain());
		
		exec(() -> {
			track1.setName("Synth incl mod in audio mod");
			track2.setName("Organ");
		});
		
		// Unlike the pushing case, the limiter sits before the audio mod on the outer chain, and
		// the nested chain holds only an organ.
		insertDevice(deviceChain1, 0, CoreDeviceRegistry.peakLimiterId);
		Device device1 = insertDevice(deviceChain1, 1, CoreDeviceRegistry.audioModId);		
		Device device2 = insertDevice(deviceChain2, 0, CoreDeviceRegistry.organId);		

		DeviceBody body1 = getRequired(() -> device1.getBody());
		
		ChainContainer chainContainer = getRequired(() -> (ChainContainer)body1.getChildren().stream()
			.filter(child -> child instanceof ChainContainer)
			.findFirst().get());
		
		DeviceChain innerDeviceChain = getRequired(() -> chainContainer.getChain().getDeviceChain());
		
		insertDevice(innerDeviceChain, 0, CoreDeviceRegistry.organId);
		
		SidechainReceiver sidechainReceiver = getRequired(() -> (SidechainReceiver)body1.getChildren().stream()
			.filter(child -> child instanceof SidechainReceiver)
			.findFirst().get());
		
		// Same cross-track link as in sidechainPushingLatency.
		exec(() -> sidechainReceiver.getSidechainInput().setSource((SidechainSource)device2.getOutput()));
		
		validateGraph();
		
		closeProject();
	}
	
	@ExpectedFailure
	public void differentPDCForEachTrack()
	{
		createProject(8, 0);
		
		final int trackCount = 10;
		
		// Track n gets an organ plus n limiters, so chains range from 1 to 10 devices and 45
		// limiters are added in total.
		for (int trackIt = 0; trackIt < trackCount; ++trackIt)
		{
			Track track = createTrack(TrackType.INSTRUMENT);
		
			DeviceChain deviceChain = getRequired(() -> track.getDeviceChain());
			
			insertDevice(deviceChain, 0, CoreDeviceRegistry.organId);
			
			for (int i = 0; i < trackIt; ++i)
				insertDevice(getRequired(() -> track.getDeviceChain()), 1 + i, CoreDeviceRegistry.peakLimiterId);
		}
		
		validateGraph();
		
		closeProject();
	}
	
	@ExpectedFailure
	public void tracksWithNoOutput()
	{
		createProject(8, 0);
		
		final int trackCount = 4;
		
		for (int trackIt = 0; trackIt < trackCount; ++trackIt)
		{
			Track track = createTrack(TrackType.INSTRUMENT);
		
			DeviceChain deviceChain = getRequired(() -> track.getDeviceChain());
			
			insertDevice(deviceChain, 0, CoreDeviceRegistry.organId);
			
			for (int i = 0; i < trackIt; ++i)
				insertDevice(getRequired(() -> track.getDeviceChain()), 1 + i, CoreDeviceRegistry.peakLimiterId);

			// Output routing is disconnected after the devices are in place, on each of the 4
			// tracks (0 to 3 limiters, 6 in total).
			exec(() -> track.getOutputRouting().disconnect());
		}
		
		validateGraph();
		
		closeProject();
	}
	
	@ExpectedFailure
	public void unusedSidechainModulator()
	{
		createProject(8, 0);
		
		final int trackCount = 4;
		
		for (int trackIt = 0; trackIt < trackCount; ++trackIt)
		{
			Track track = createTrack(TrackType.INSTRUMENT);
		
			DeviceChain deviceChain = getRequired(() -> track.getDeviceChain());
			
			Device device = insertDevice(deviceChain, 0, CoreDeviceRegistry.organId);
			// Every inserted device gets an audio sidechain modulator; only the organ's count is
			// checked, expecting 1.
			addModulator(device, CoreDeviceRegistry.audioSidechainId);
			checkEquals("modulatorcount", (int)getRequired(() -> device.getModulators().size()), 1);
			
			for (int i = 0; i < trackIt; ++i)
			{
				DeviceChain deviceChain2 = getRequired(() -> track.getDeviceChain());
				Device device2 = insertDevice(deviceChain2, 1 + i, CoreDeviceRegistry.peakLimiterId);
				addModulator(device2, CoreDeviceRegistry.audioSidechainId);
			}
			
			// Validation runs inside the loop, so the graph is checked four times, with 1 to 4
			// tracks.
			validateGraph();
		}
		
		closeProject();
	}
}
