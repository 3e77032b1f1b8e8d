package com.drarovan.flt.document.core.iface;

/**
 * The audio of a sample as a clip holds it: the sample, and its frames once loaded.
 */
public interface SampleData extends AudioSample
{
	/**
	 * The frames per channel held in memory, null while they are not loaded.
	 */
	float[][] getBuffer ();
}
