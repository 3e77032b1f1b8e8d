/*
 * Groups and ungroups sets of new audio tracks through the track selection and checks track
 * counts. Each test runs its whole body in one exec call between createProject and closeProject.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.flt.app.testing.DrarovanGeneratedProjectTest;

import java.util.ArrayList;
import java.util.List;

import unnamed.Project;
import unnamed.Track;
import unnamed.TrackGroup;
import unnamed.TrackSelection;
import unnamed.TrackType;

public class TrackOperationTests 
extends DrarovanGeneratedProjectTest
{
	@ExpectedFailure
	public void testTrackGrouping()
	{
		createProject(8, 0);
		
		exec(() -> {
			List<Track> createdTracks = new ArrayList<Track>();
			final int numTracks = 16;
			
			for (int i = 0; i < numTracks; ++i)
				createdTracks.add(createTrack(TrackType.AUDIO));

			TrackSelection tracks = getTrackOrTrackGroupSelection();
			// Clearing first makes the selection hold exactly the created tracks, which the size
			// check relies on.
			tracks.clear();

			for (Track track : createdTracks)
				tracks.add(track);

			checkEquals("Created Tracks", tracks.getSize(), numTracks);
			
			tracks.group();

			// After grouping, main track 0 is expected to be a group containing all 16 tracks.
			checkEquals("Tracks in TrackGroup", ((TrackGroup)cast(getMainTrack(0))).getTrackCount(), numTracks);
		});
		
		closeProject();
	}
	
	@ExpectedFailure
	public void testTrackGroupingAndUngrouping()
	{
		Project project = createProject(8, 0);
		
		exec(() -> {
			List<Track> createdTracks = new ArrayList<Track>();
			final int numTracks = 24;
			
			for (int i = 0; i < numTracks; ++i)
				createdTracks.add(createTrack(TrackType.AUDIO));

			TrackSelection tracks = getTrackOrTrackGroupSelection();
			tracks.clear();

			for (Track track : createdTracks)
				tracks.add(track);

			checkEquals("Created Tracks", tracks.getSize(), numTracks);
			
			// Counted before grouping, so the final check expects grouping, moving and ungrouping
			// to leave the main track count unchanged.
			int numTracksInMainTracks = project.getMainTrackGroup().getTrackCount();
			
			tracks.group();
			tracks.moveTo((TrackGroup)cast(getMainTrack(0)));
			tracks.ungroup();
			
			checkEquals("Tracks Before/After", numTracksInMainTracks, project.getMainTrackGroup().getTrackCount());
		});
		
		closeProject();
	}
}
