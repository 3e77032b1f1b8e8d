package com.drarovan.flt.document.core.iface;

import com.drarovan.flt.sample_analysis.SampleAnalysis;

import java.io.File;

/**
 * An audio sample a clip plays: a stretch of an audio file.
 */
public interface AudioSample
{
	/**
	 * The analysis the sample's peaks are read through, null while there is none.
	 */
	SampleAnalysis getAnalysis ();

	/**
	 * The length in frames.
	 */
	long getLength ();

	int getChannelCount ();

	/**
	 * With getOffset, the sample covers file frames offset up to offset + length - 1.
	 */
	File getFile ();

	/**
	 * The frame of the file the sample starts at.
	 */
	long getOffset ();
}
