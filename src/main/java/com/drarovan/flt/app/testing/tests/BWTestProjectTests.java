/*
 * Builds a test tree from a folder of projects and renders each project to compare its audio
 * against a stored reference. The root node (mFile null) reads TestRegistry.projectsDir; each
 * subfolder becomes a child node and each .bwproject file a leaf, all made by cloning the parent.
 * On a leaf, renderProject opens the project, renders the master track into wav/<name>.output.wav,
 * waits on a semaphore for completion and compares the output with wav/<name>.expected.wav using
 * the method named in the project's WavCompareMethod file.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.IoUtils;
import com.drarovan.base.testing.ExpectedFailure;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.DrarovanGeneratedProjectTest;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import unnamed.AudioComparator;
import unnamed.SampleFormat;
import unnamed.ComparisonType;
import unnamed.Project;
import unnamed.RenderJob;
import unnamed.RenderRange;
import unnamed.RenderSettings;
import unnamed.TapPoint;
import unnamed.Track;
import unnamed.TrackGroup;
import unnamed.ListValue;
import unnamed.ArrayListValue;

public class BWTestProjectTests 
extends DrarovanGeneratedProjectTest
{
	/**
	 * Null on the root node, a folder on inner nodes and a project file on leaves.
	 */
	File mFile;
	
	@ExpectedFailure
	public void renderProject()
	{
		check(mFile);
		check("exists", mFile.exists());

		File directory = mFile.getParentFile();

		// A project folder must hold a ".drarovan-project" marker beside the project file, and a
		// "wav" folder for audio.
		File marker = new File(directory, ".drarovan-project");
		File wavDir = new File(directory, "wav");
		
		check(".drarovan-project", marker.exists());
		
		Project project = openProject(mFile);
		
		validateGraph();
		
		String name = IoUtils.getBaseName(mFile);
	
		File expectedWav = new File(wavDir, name + ".expected.wav");
		File outputWav = new File(wavDir, name + ".output.wav");
		
		// Creates the wav folder if needed so the render has somewhere to write.
		outputWav.getParentFile().mkdirs();
		
		activateEngine(project);

		if (get(() -> project.isEngineConnected()))
		{
			// Starts with no permits; the render job receives it, and the wait below succeeds only
			// once a permit is released.
			Semaphore completed = new Semaphore(0);
		
			exec(() -> {
				TrackGroup mainTracks = project.getMainTrackGroup();
				Track masterTrack = mainTracks.getMasterTrack();
				RenderRange renderRange = mainTracks.getProject().getSettings().getRenderRange();
				double rendStart = renderRange.getStartTime();
				double rendEnd = renderRange.getEndTime();

				RenderJob renderJob = new ProjectRenderJob(
					this,
					project,
					Collections.singletonList(masterTrack),
					new String[] { outputWav.getAbsolutePath() },
					rendStart,
					rendEnd,
					SampleFormat.INT24,
					false,
					outputWav,
					completed);
				RenderSettings settings = RenderSettings.create(); 
				settings.setTapPoint(TapPoint.POST_FADER);
				settings.setBitDepth(SampleFormat.INT24);

				renderJob.start(settings);
			});

			try
			{
				// Waits at most 30 seconds; a timeout and an interrupt both end in fail.
				if (!completed.tryAcquire(30, TimeUnit.SECONDS))
					fail("Could not render project within time-out");
			} catch (InterruptedException e1) {
				fail(e1.getLocalizedMessage());
			}
			
			check("exists", outputWav.isFile());
			check("expectedWav", expectedWav.isFile());
			
			ComparisonType compareMethod = getWavCompareMethod(directory);
				
			check("isSameAsExpected", AudioComparator.compareFiles(expectedWav, outputWav, compareMethod));
		}
		else
		{
			fail("Engine not connected to project");
		}

		closeProject();
	}
	
	private ComparisonType getWavCompareMethod(File directory)
	{
		File compareMethodFile = new File(directory, "WavCompareMethod");
		if (!compareMethodFile.isFile())
			fail("WavCompareMethod file missing in project");

		try {
			String s = IoUtils.readText(compareMethodFile);
			// The whole file text must equal the name exactly, so a trailing newline or space
			// matches neither value.
			if (s.equals("RMSEnvelope"))
				return ComparisonType.RMSEnvelope;

			if (s.equals("SampleAccurate"))
				return ComparisonType.SampleAccurate;
		}
		catch (IOException e) 
		{
			fail("Couldn't read WavCompareMethod file");
			fail(e.getLocalizedMessage());
		}
				
		fail("Invalid WavCompareMethod file");
		return ComparisonType.SampleAccurate;
	}
	
	@Override
	protected boolean hasEntries()
	{
		// True for the root and for folders; project files are leaves.
		return (mFile == null) || mFile.isDirectory();
	}
	
	public String toString()
	{
		if (mFile != null)
			return IoUtils.getBaseName(mFile);

		return super.toString();
	}
	
	@Override
	protected ListValue getEntries()
	{
		if (mFile == null)
		{
			String dirString = TestRegistry.projectsDir;
			
			// When no projects folder is configured the root yields an empty list instead of
			// failing the directory check.
			if ((dirString == null) || dirString.isEmpty())
				return new ArrayListValue();
	
			File projectsDir = new File(dirString);
		
			check("isDirectory", projectsDir.isDirectory());

			return getEntriesForDirectory(projectsDir);
		}
		else if (mFile.isDirectory())
		{
			return getEntriesForDirectory(mFile);
		}
		else
		{
			return null;
		}
	}

	private ListValue getEntriesForDirectory(File directory)
	{
		ArrayListValue entries = new ArrayListValue();
		
		File[] files = directory.listFiles();
		// Two passes keep folders ahead of project files; within each pass the order is whatever
		// listFiles returns, and the wav folder is skipped because it holds audio, not projects.
		for (File file : files)
			if (file.isDirectory())
				if (!file.getName().equals("wav"))
					entries.add(createForChild(file));

		for (File file : files)
			if (file.isFile())
				if (IoUtils.getExtension(file).equalsIgnoreCase("bwproject"))
					entries.add(createForChild(file));
		
		return entries;
	}
	
	private BWTestProjectTests createForChild(File file)
	{
		// The clone carries this node's state, then gets its own file and parent link.
		BWTestProjectTests child = (BWTestProjectTests)clone();
		child.mFile = file;
		child.setParent(this);
		return child;
	}
}
