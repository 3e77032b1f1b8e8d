package com.drarovan.flt.app.testing.tests;

import java.io.File;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.Project;
import unnamed.RenderJob;
import unnamed.SampleFormat;

/**
 * The render of a test project: reports a failed render to the test and wakes the waiting test
 * thread when the job ends.
 */
class ProjectRenderJob extends RenderJob
{
	ProjectRenderJob (final BWTestProjectTests test, final Project project, final List tracks, final String[] outputPaths,
			final double rangeStart, final double rangeEnd, final SampleFormat format, final boolean includeTail,
			final File output, final Semaphore completed)
	{
		super (project, tracks, outputPaths, rangeStart, rangeEnd, format, includeTail);
		this.test = test;
		this.output = output;
		this.completed = completed;
	}

	@Override
	protected void onFinished (final boolean success)
	{
		// output is used only in this message; the render itself writes to outputPaths.
		if (!success)
			test.fail ("Could not render " + output.getAbsolutePath ());
		// Released on failure as well as on success, so the waiting test thread is never left
		// blocked by a render that has ended.
		completed.release ();
	}

	private final BWTestProjectTests test;
	private final File output;
	private final Semaphore completed;
}
