package com.drarovan.flt.document.core.master.device;

import unnamed.TrackHost;

/**
 * The part of a device body that holds a nested chain.
 */
public class ChainContainer extends TrackHost
{
	/**
	 * One chain per container, made with it and never replaced.
	 */
	private final Chain chain = new Chain ();

	public Chain getChain ()
	{
		return chain;
	}
}
