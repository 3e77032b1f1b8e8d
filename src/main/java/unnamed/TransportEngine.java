package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;

/**
 * The transport of a document: whether it plays and records, where the play position is, and its
 * record, overdub, automation-write and punch switches. Each is an observable value that the
 * program and controller scripts bind to; the audio engine follows these values. Used on the
 * document (event) thread.
 */
public class TransportEngine
{
	/**
	 * Every switch starts off, the position at 0 beats, the tempo at 120 and the time signature at
	 * "4/4".
	 */
	private final BooleanValue playing = new BooleanValue (false);
	private final BooleanValue arrangerRecordEnabled = new BooleanValue (false);
	private final BooleanValue arrangerOverdubEnabled = new BooleanValue (false);
	private final BooleanValue arrangerAutomationWriteEnabled = new BooleanValue (false);
	private final BooleanValue clipLauncherOverdubEnabled = new BooleanValue (false);
	private final BooleanValue clipLauncherAutomationWriteEnabled = new BooleanValue (false);
	private final BooleanValue punchInEnabled = new BooleanValue (false);
	private final BooleanValue punchOutEnabled = new BooleanValue (false);
	private final DoubleValue2 position = new DoubleValue2 (0);
	private final DoubleValue2 tempo = new DoubleValue2 (120);
	private final StateValue<String> timeSignature = new StateValue<> ("4/4");
	private final BooleanValue loopEnabled = new BooleanValue (false);
	private final DoubleValue2 crossfade = new DoubleValue2 (0);
	private final StateValue<AutomationWriteMode> automationWriteMode = new StateValue<> (AutomationWriteMode.LATCH);
	/**
	 * Separate from the tempo value itself, which getTempo reads.
	 */
	private final TempoState tempoState = new TempoState ();
	/** When the last tap of tapTempo came (System.nanoTime), or 0. */
	private long lastTap;
	/** Tempo and crossfade as parameters of the document, for controls. */
	private final DecimalValueAtom tempoAtom;
	private final DecimalValueAtom crossfadeAtom;
	/** The document whose tempo this is; a change of it is recorded for its undo history. */
	private final Document document;

	public TransportEngine (final Document document)
	{
		this.document = document;
		// Wraps the same tempo value, so a change through the atom shows in getTempo. The range is
		// 20 to 666 beats per minute, 120 by default, with linear interpolation.
		tempoAtom = new DecimalValueAtom (document, tempo, NumericRange.create (20, 666, 120, InterpolationMode.LINEAR, InterpolationMode.LINEAR, ValueUnit.BEATS_PER_MINUTE));
		// Crossfade runs from 0 to 1, starting at 0.
		crossfadeAtom = new DecimalValueAtom (document, crossfade, NumericRange.create (0, 1, 0, InterpolationMode.LINEAR, InterpolationMode.LINEAR, ValueUnit.NONE));
	}

	public BooleanValue playingValue ()
	{
		return playing;
	}

	public BooleanValue arrangerRecordEnabledValue ()
	{
		return arrangerRecordEnabled;
	}

	public BooleanValue arrangerOverdubEnabledValue ()
	{
		return arrangerOverdubEnabled;
	}

	public BooleanValue arrangerAutomationWriteEnabledValue ()
	{
		return arrangerAutomationWriteEnabled;
	}

	public BooleanValue clipLauncherOverdubEnabledValue ()
	{
		return clipLauncherOverdubEnabled;
	}

	public BooleanValue clipLauncherAutomationWriteEnabledValue ()
	{
		return clipLauncherAutomationWriteEnabled;
	}

	public BooleanValue punchInEnabledValue ()
	{
		return punchInEnabled;
	}

	public BooleanValue punchOutEnabledValue ()
	{
		return punchOutEnabled;
	}

	/** The play position in beats. */
	public DoubleValue2 positionValue ()
	{
		return position;
	}

	public boolean isPlaying ()
	{
		return playing.getBoolValue ();
	}

	public void play ()
	{
		// play and startPlayback do the same; neither changes the position.
		playing.setBoolValue (true);
	}

	/** Starts playing from the current position. */
	public void startPlayback ()
	{
		playing.setBoolValue (true);
	}

	public void stop ()
	{
		playing.setBoolValue (false);
	}

	/**
	 * Switches arranger recording on or off; with recording disabled in the preferences nothing
	 * happens.
	 */
	public void record (final boolean recordingEnabled)
	{
		// The argument is the preference. When it is true, each call flips the arranger record
		// switch, off to on and on to off.
		if (recordingEnabled)
		{
			arrangerRecordEnabled.setBoolValue (!arrangerRecordEnabled.getBoolValue ());
		}
	}

	public double getPosition ()
	{
		return position.getDoubleValue ();
	}

	public void setPosition (final double beats)
	{
		position.setDoubleValue (beats);
	}

	/** Back to the start of the arrangement. */
	public void rewind ()
	{
		setPosition (0);
	}

	public boolean isArrangerAutomationWriteEnabled ()
	{
		return arrangerAutomationWriteEnabled.getBoolValue ();
	}

	public void setArrangerAutomationWriteEnabled (final boolean enabled)
	{
		arrangerAutomationWriteEnabled.setBoolValue (enabled);
	}

	public boolean isClipLauncherAutomationWriteEnabled ()
	{
		return clipLauncherAutomationWriteEnabled.getBoolValue ();
	}

	public void setClipLauncherAutomationWriteEnabled (final boolean enabled)
	{
		clipLauncherAutomationWriteEnabled.setBoolValue (enabled);
	}

	/** The tempo in beats per minute (20 to 666, 120 by default). */
	public DecimalValueAtom tempoValue ()
	{
		return tempoAtom;
	}

	public double getTempo ()
	{
		return tempo.getDoubleValue ();
	}

	/** Whether the tempo is set by hand over the tempo track. */
	public TempoState getTempoState ()
	{
		return tempoState;
	}

	public void setTempo (final double bpm)
	{
		// An undo entry is made only when the document is a CoreBinding; otherwise the tempo
		// changes with no entry.
		final ChangeRecorder recorder = document instanceof CoreBinding ? ChangeRecorder.forOwner ((CoreBinding) document) : null;
		if (recorder != null)
			recorder.record (((CoreBinding) document).getProperty ("tempo"), bpm);
		tempo.setDoubleValue (bpm);
		if (recorder != null)
			recorder.commit ();
	}

	/** The time signature as "numerator/denominator", e.g. "4/4". */
	public StateValue<String> timeSignatureValue ()
	{
		return timeSignature;
	}

	public String getTimeSignature ()
	{
		return timeSignature.getValue ();
	}

	public BooleanValue loopEnabledValue ()
	{
		return loopEnabled;
	}

	/** The clip launcher's crossfader, 0 (A) to 1 (B). */
	public DecimalValueAtom crossfadeValue ()
	{
		return crossfadeAtom;
	}

	public StateValue<AutomationWriteMode> automationWriteModeValue ()
	{
		return automationWriteMode;
	}

	public AutomationWriteMode getAutomationWriteMode ()
	{
		return automationWriteMode.getValue ();
	}

	public void setAutomationWriteMode (final AutomationWriteMode mode)
	{
		automationWriteMode.setValue (mode);
	}

	/** Forward by one bar of the time signature. */
	public void fastForward ()
	{
		final String [] signature = getTimeSignature ().split ("/");
		// Beats per bar are numerator times 4 over denominator: 4/4 moves 4 beats, 6/8 moves 6 *
		// 4.0 / 8 = 3. A signature without "/" or with a non-number throws.
		setPosition (getPosition () + Integer.parseInt (signature[0]) * 4.0 / Integer.parseInt (signature[1]));
	}

	/**
	 * The tempo follows the time between this tap and the one before; a tap more than two seconds
	 * after the last one starts again.
	 */
	public void tapTempo ()
	{
		final long now = System.nanoTime ();
		// On the first tap lastTap is 0, so this number is meaningless; the test below skips it.
		final double seconds = (now - lastTap) / 1e9;
		// Example: taps 0.5 s apart give 60 / 0.5 = 120 bpm; taps 2.5 s apart set nothing.
		if (lastTap != 0 && seconds <= 2)
		{
			// Goes through setTempo, so a tapped tempo is recorded for undo like any other change.
			setTempo (60 / seconds);
		}
		// Stored even when no tempo was set, so the next tap measures from this one.
		lastTap = now;
	}
}
