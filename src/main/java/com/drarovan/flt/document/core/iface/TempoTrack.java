package com.drarovan.flt.document.core.iface;

import unnamed.TempoCurve;

/**
 * The document's tempo track: its automation is the tempo curve that maps beat positions to
 * times.
 */
public class TempoTrack
{
	/**
	 * Made with the track and never replaced, so a curve held elsewhere stays the track's own.
	 */
	private final TempoCurve automation = new TempoCurve ();

	public TempoCurve getAutomation ()
	{
		return automation;
	}
}
