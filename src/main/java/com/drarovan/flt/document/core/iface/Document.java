package com.drarovan.flt.document.core.iface;

import unnamed.Arranger;
import unnamed.BooleanValue;
import unnamed.DoubleValue2;
import unnamed.Metronome;
import unnamed.PostRecordingAction;
import unnamed.StateValue;
import unnamed.TransportEngine;

/**
 * The live document as the parts of the program that draw, play and control it see it.
 */
public interface Document
{
	TransportEngine getTransport ();

	/** The tempo track, null for a document without one (Project does not hold one yet). */
	default TempoTrack getTempoTrack ()
	{
		return null;
	}

	Metronome getMetronome ();

	Arranger arranger ();

	/** On while some parameter overrides its automation. */
	BooleanValue automationOverrideValue ();

	/** What the clip launcher does when a recording ends. */
	StateValue<PostRecordingAction> clipLauncherPostRecordingAction ();

	/** How long after the recording started (in beats) the post-recording action runs. */
	DoubleValue2 postRecordingTimeOffset ();
}
