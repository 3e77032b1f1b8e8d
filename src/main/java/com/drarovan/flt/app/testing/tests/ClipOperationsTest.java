/*
 * Builds clips and notes on instrument tracks in a new project and checks the resulting counts.
 * Each test creates its own project and closes it at the end; changes go through exec and reads
 * through getRequired.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.flt.app.testing.DrarovanGeneratedProjectTest;

import java.util.Random;

import unnamed.Clip;
import unnamed.KeytrackDevice;
import unnamed.NoteFactory;
import unnamed.Project;
import unnamed.Track;
import unnamed.TrackType;

public class ClipOperationsTest 
extends DrarovanGeneratedProjectTest
{
	@ExpectedFailure
	public void createClip()
	{
		createProject(8, 0);
	
		Track track = createTrack(TrackType.INSTRUMENT);

		// A created clip only counts once it is added to the track's clip container, so the count
		// below expects exactly 1.
		Clip clip = getRequired(() -> track.createClip(0, 4));
		exec(() -> track.getClipContainer().getClips().add(clip));
		
		checkEquals("clip count", (int)getRequired(() -> track.getClipContainer().getClips().size()), 1);
		
		closeProject();
	}
	
	@ExpectedFailure
	public void createClipWithNotes()
	{
		Project project = createProject(8, 0);

		Track track = createTrack(TrackType.INSTRUMENT);

		Clip clip = getRequired(() -> track.createClip(0, 4));
		exec(() -> track.getClipContainer().getClips().add(clip));
		
		checkEquals("clip count", (int)getRequired(() -> track.getClipContainer().getClips().size()), 1);

		KeytrackDevice keytrackDevice = getRequired(() -> project.getMasterChannel().getDeviceChain().getKeytrackDevice());
		
		int numNotes = 16;
		for (int i = 0; i < numNotes; ++i)
		{
			// Notes start at 0, 0.25, ..., 3.75; the last one ends at 4.0, the length passed to
			// createClip.
			double time = i * 0.25f;
			double duration = 0.25f;
			float velocity = 0.7f;

			final int it = i;
			// i is copied because the lambda can only capture effectively final locals; pitches
			// run from 36 to 51.
			exec(() -> clip.addNote(NoteFactory.create(time, duration, velocity), keytrackDevice, 36 + it));
		}
		
		checkEquals("note count", (int)getRequired(() -> clip.getNotes().size()), numNotes);
		
		closeProject();
	}

	@ExpectedFailure
	public void createLotsOfTracksWithClipWithNotes()
	{
		Project project = createProject(8, 0);
		
		int numTracks = 8;
		int clipsPerTrack = 8;
		int notesPerClip = 256;
		
		// The fixed seed makes note times, pitches and velocities the same on every run.
		Random random = new Random(2000);
		
		KeytrackDevice keytrackDevice = getRequired(() -> project.getMasterChannel().getDeviceChain().getKeytrackDevice());
		
		for (int trackIt = 0; trackIt < numTracks; ++trackIt)
		{
			Track track = createTrack(TrackType.INSTRUMENT);
			
			for (int clipIt = 0; clipIt < clipsPerTrack; ++clipIt)
			{
				double clipLength = 16;
				// Clips start at 0, 16, ..., 112, back to back.
				double clipStart = clipLength * clipIt;
				Clip clip = getRequired(() -> track.createClip(clipStart, clipLength));
				exec(() -> track.getClipContainer().getClips().add(clip));
				
				exec(() -> {
					// All 256 notes of a clip are added in one exec call; times fall in [0, 16)
					// and pitches in 36 to 95, giving 8 × 8 × 256 = 16384 notes in total.
					for (int it = 0; it < notesPerClip; ++it)
					{
						double time = clipLength * random.nextDouble();
						double duration = 0.25f;
						int pitch = 36 + (int)(60 * random.nextDouble());
						float velocity = random.nextFloat();
		
						clip.addNote(NoteFactory.create(time, duration, velocity), keytrackDevice, pitch);
					}
				});
			}
		}
		
		closeProject();
	}
}
