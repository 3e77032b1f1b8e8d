package com.drarovan.flt.document.core.iface;

import unnamed.Arranger;
import unnamed.BooleanValue;
import unnamed.ConnectionState;
import unnamed.DocumentDisplaySettings;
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
	/** Whether a document can be exported now. */
	interface ExportState
	{
		/**
		 * True when an export may start now.
		 */
		boolean isReady ();
	}

	String getId ();

	/** The file the document is saved in; empty while it was never saved. */
	String getFilePath ();

	/** Whether the document is connected to the audio engine. */
	ConnectionState getConnectionState ();

	/** Stops the document's engine connection from running (the connection stays). */
	void suspend ();

	/** Lets a suspended engine connection run again. */
	void resume ();

	/** Locked while a save runs: no other save or export may start. */
	boolean isLocked ();

	/** Loading or saving. */
	boolean isBusy ();

	/**
	 * An export needs this state ready and, as isLocked says, no save running.
	 */
	ExportState getExportState ();

	TransportEngine getTransport ();

	/**
	 * Its automation is the curve that maps beat positions to times.
	 */
	TempoTrack getTempoTrack ();

	Metronome getMetronome ();

	Arranger arranger ();

	/** On while some parameter overrides its automation. */
	BooleanValue automationOverrideValue ();

	/** What the clip launcher does when a recording ends. */
	StateValue<PostRecordingAction> clipLauncherPostRecordingAction ();

	/** How long after the recording started (in beats) the post-recording action runs. */
	DoubleValue2 postRecordingTimeOffset ();

	/** How the document shows its parameters. */
	DocumentDisplaySettings getDisplaySettings ();

	/** Removes a listener of the document's updates. */
	void removeListener (unnamed.ValueListener listener);
}
