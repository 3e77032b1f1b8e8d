package com.drarovan.flt.sample_analysis;

import java.util.Collections;
import java.util.List;

import unnamed.Onset;

/**
 * What the analysis of an audio file found: the checksum of the file it analysed, the file's
 * length in seconds and its onsets (the starts of its notes and hits), in time order.
 */
public class AnalysisResult
{
	public AnalysisResult (final String checksum, final double duration, final List<Onset> onsets)
	{
		this.checksum = checksum;
		this.duration = duration;
		// Callers cannot change the list through this result. The list is a view, though, so
		// changes to the list passed in still show.
		this.onsets = Collections.unmodifiableList (onsets);
	}

	public String getChecksum ()
	{
		return checksum;
	}

	public double getDuration ()
	{
		return duration;
	}

	public List<Onset> getOnsets ()
	{
		return onsets;
	}

	private final String checksum;
	private final double duration;
	private final List<Onset> onsets;
}
