/*
 * Exposes the document's transport (play state, recording, tempo, position, loop, punch, metronome
 * and automation settings) to control-surface scripts through a set of proxy value objects. The
 * proxies are created once in the constructor, bound to live document values in connectToTarget
 * and unbound in disconnectFromTarget, so the script keeps the same objects across document
 * changes. One-shot actions are handed to exec as tasks, and doIncPosition's assertion shows such
 * tasks run on the document thread. Each task looks the document up again and silently does
 * nothing when none is attached. The loop out point goes through a private DoubleValue2 that
 * mirrors the loop region's end, kept in step by a listener on the loop region. The metronome
 * pre-roll flag is bound to application preferences in initOnEventThread and released in
 * disposeOnEventThread, so it stays bound across document connections.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.EnumValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.extension.controller.api.Parameter;
import com.drarovan.extension.controller.api.SettableBeatTimeValue;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.TimeSignatureValue;
import com.drarovan.extension.controller.api.Transport;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.control_surface.values.AbsBeatTimeProxy;
import com.drarovan.flt.control_surface.values.BeatTimeProxy;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.ParameterProxy;
import com.drarovan.flt.control_surface.values.RangedValueProxy;
import com.drarovan.flt.control_surface.values.RelativeBeatTimeProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableEnumAttributeProxy;
import com.drarovan.flt.control_surface.values.TimeSignatureProxy;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.PreRollMode;

import unnamed.AutomationWriteMode;
import unnamed.CueMarkerTrack;
import unnamed.DoubleValue2;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.ItemLayout;
import unnamed.PostRecordingAction;
import unnamed.TransportEngine;

public class TransportProxy extends ControlSurfaceDocumentProxy implements Transport,
    ObjectThatWantsToInitAndDisposeOnEventThread
{
  /**
   * Registered on both the start and the end of the loop region in connectToTarget and removed in
   * disconnectFromTarget. Any change to either edge re-reads the loop end into mOutPositionValue,
   * so moving only the start still refreshes the out position.
   */
  private ValueListener mLoopListener = new ValueListener<Event>()
  {
    public void eventOccurred(Event e)
    {
      updateOutPosition();
    }
  };
  
  private final ParameterProxy mTempo;
  private final TimeSignatureProxy mTimeSignature;
  private final ParameterProxy mCrossfade;
  private final BeatTimeProxy mPosition;
  private final BeatTimeProxy mInPosition;
  private final BeatTimeProxy mOutPosition;
  /**
   * Rebuilt on every connectToTarget because it captures that document's cue marker timeline, and
   * set to null again in disconnectFromTarget. It is therefore non-null only while a document is
   * connected.
   */
  private DoubleValue2 mOutPositionValue;
  private final BeatTimeProxy mPostRecordingTimeOffset;
  private final BooleanValueProxy mAutomationOverride;

  /**
   * Every boolean proxy except the pre-roll metronome flag is bound to a document value in
   * connectToTarget. The pre-roll flag is bound to a preference in initOnEventThread instead.
   */
  private final SettableBooleanValueProxy mIsPlayingProxy;
  private final SettableBooleanValueProxy mIsArrangerRecordEnabledProxy;
  private final SettableBooleanValueProxy mIsArrangerOverdubEnabledProxy;
  private final SettableBooleanValueProxy mIsArrangerAutomationWriteEnabledProxy;
  private final SettableBooleanValueProxy mIsArrangerLoopEnabledProxy;
  private final SettableBooleanValueProxy mIsPunchInEnabledProxy;
  private final SettableBooleanValueProxy mIsPunchOutEnabledProxy;
  private final SettableBooleanValueProxy mIsClipLauncherOverdubEnabledProxy;
  private final SettableBooleanValueProxy mIsMetronomeEnabledProxy;
  private final SettableBooleanValueProxy mIsMetronomeTickPlaybackEnabledProxy;
  private final SettableBooleanValueProxy mIsMetronomeAudibleDuringPreRollProxy;
  private final SettableBooleanValueProxy mIsClipLauncherAutomationWriteEnabled;
  
  /**
   * The enum constant given to each proxy's constructor differs per proxy: LATCH for automation
   * write mode, OFF for the post-recording action and NONE for pre-roll.
   */
  private final SettableEnumAttributeProxy mAutomationWriteModeProxy;
  private final SettableEnumAttributeProxy mClipLauncherPostRecordingActionProxy;
  private final SettableEnumAttributeProxy mPreRollProxy;
  private final RangedValueProxy mMetronomeVolumeProxy;
  
  public TransportProxy(ControlSurfaceObject parent)
  {
    super(parent);

    // The key is set before any child proxy is created.
    setKey("Transport");
    mIsPlayingProxy = new SettableBooleanValueProxy(this);
    mIsArrangerRecordEnabledProxy = new SettableBooleanValueProxy(this);
    mIsArrangerOverdubEnabledProxy = new SettableBooleanValueProxy(this);
    mIsArrangerAutomationWriteEnabledProxy = new SettableBooleanValueProxy(this);
    mIsClipLauncherOverdubEnabledProxy = new SettableBooleanValueProxy(this);
    mIsMetronomeEnabledProxy = new SettableBooleanValueProxy(this);
    mIsMetronomeTickPlaybackEnabledProxy = new SettableBooleanValueProxy(this);
    mMetronomeVolumeProxy = new RangedValueProxy(this);
    mIsMetronomeAudibleDuringPreRollProxy = new SettableBooleanValueProxy(this);
    mIsArrangerLoopEnabledProxy = new SettableBooleanValueProxy(this);
    mIsPunchInEnabledProxy = new SettableBooleanValueProxy(this);
    mIsPunchOutEnabledProxy = new SettableBooleanValueProxy(this);
    mIsClipLauncherAutomationWriteEnabled = new SettableBooleanValueProxy(this);
    mAutomationOverride = new BooleanValueProxy(this);

    mTempo = new ParameterProxy(this);
    mTimeSignature = new TimeSignatureProxy(this);
    mCrossfade = new ParameterProxy(this);
    // Position, loop in and loop out use absolute beat-time proxies, while the post-recording
    // offset uses a relative one.
    mPosition = new AbsBeatTimeProxy(this);
    mInPosition = new AbsBeatTimeProxy(this);
    mOutPosition = new AbsBeatTimeProxy(this);
    mPostRecordingTimeOffset = new RelativeBeatTimeProxy(this);

    mAutomationWriteModeProxy = new SettableEnumAttributeProxy(this, AutomationWriteMode.LATCH);
    mClipLauncherPostRecordingActionProxy = new SettableEnumAttributeProxy(this, PostRecordingAction.OFF);
    mPreRollProxy = new SettableEnumAttributeProxy(this, PreRollMode.NONE);

    // Of all the proxies built here, only the post-recording offset is registered as a child.
    addChild(mPostRecordingTimeOffset);
  }

  /**
   * Binds the pre-roll metronome proxy to the transport preference rather than to the document. It
   * therefore works without a document and is not touched by connect or disconnect. It must run on
   * the document thread, as the assertion checks.
   */
  public void initOnEventThread()
  {
    assert Asserts.check(isDocumentThread());
    mIsMetronomeAudibleDuringPreRollProxy.setTarget(Application.getInstance().getPreferences().getTransportPreferences().metronomeAudibleDuringPreRoll());
  }

  /**
   * Mirror of initOnEventThread. It is the only place the pre-roll metronome proxy is unbound.
   */
  public void disposeOnEventThread()
  {
    assert Asserts.check(isDocumentThread());
    mIsMetronomeAudibleDuringPreRollProxy.clearTarget();
  }

  public Parameter getTempo()
  {
    // Returns the same ParameterProxy as tempo(); the only difference is that a deprecation is
    // reported.
    deprecated(1, 2, "Use tempo() instead");
    return mTempo;
  }
  
  public Parameter tempo()
  {
    newSince(2);
    return mTempo;
  }
  
  public Parameter getCrossfade()
  {
    return mCrossfade;
  }
  
  /**
   * Delegates to ParameterProxy.inc, which receives both the step and its resolution. How the two
   * combine is up to that proxy.
   */
  public void increaseTempo(Number value, Number resolution)
  {
    mTempo.inc(value, resolution);
  }
  
  public SettableBeatTimeValue getPosition()
  {
    return mPosition;
  }
  
  /**
   * The document is looked up when the task runs, not when this is called. A request made while no
   * document is attached is therefore dropped without error.
   */
  public void setPosition(final double beats)
  {
    exec(new Runnable()
    {
      public void run()
      {
        Document doc = getDocument();
        if (doc == null)
        {
          return;
        }
        TransportEngine transport = doc.getTransport();
    
        transport.setPosition(beats);
      }
    });
  }
  
  /**
   * Must be called on the control-surface thread. The arguments are captured, and the
   * read-modify-write happens later in doIncPosition on the document thread.
   */
  public void incPosition(final double beatsToInc, final boolean quantize)
  {
    assert Asserts.check(isControlSurfaceThread());
    exec(() -> doIncPosition(beatsToInc, quantize));
  }
  
  /**
   * Reads the current position at run time and adds the step. With quantize, the sum is rounded to
   * the nearest whole beat: position 3.4 plus 1 gives 4.4, which becomes 4, and 4.5 becomes 5
   * because Math.round rounds halves up. The long result is widened back to double. A result below
   * zero is passed on to the transport as is.
   */
  private void doIncPosition(final double beatsToInc, final boolean quantize)
  {
    assert Asserts.check(isDocumentThread());

    Document doc = getDocument();
    if (doc == null)
    {
      return;
    }
    TransportEngine transport = doc.getTransport();
    double newPos = transport.getPosition() + beatsToInc;
    
    if (quantize)
    {
      newPos = Math.round(newPos);
    }
    transport.setPosition(newPos);
  }

  public SettableBeatTimeValue getInPosition()
  {
    return mInPosition;
  }
  
  public SettableBeatTimeValue getOutPosition()
  {
    return mOutPosition;
  }
  
  /**
   * Binds every document-backed proxy to its live value. The loop out value must be created and
   * seeded before mOutPosition targets it, and before the loop listeners are added.
   * updateOutPosition reads the loop through getDocument() rather than through this argument, so
   * getDocument() must already return this document here.
   */
  protected void connectToTarget(Document document)
  {
    TransportEngine transport = document.getTransport();

    mIsPlayingProxy.setTarget(transport.playingValue());
    mIsArrangerRecordEnabledProxy.setTarget(transport.arrangerRecordEnabledValue());
    mIsArrangerOverdubEnabledProxy.setTarget(transport.arrangerOverdubEnabledValue());
    mIsArrangerAutomationWriteEnabledProxy.setTarget(transport.arrangerAutomationWriteEnabledValue());
    mIsClipLauncherOverdubEnabledProxy.setTarget(transport.clipLauncherOverdubEnabledValue());
    mIsClipLauncherAutomationWriteEnabled.setTarget(transport.clipLauncherAutomationWriteEnabledValue());
    // The metronome values come from the document's metronome, not from the transport engine.
    mIsMetronomeEnabledProxy.setTarget(document.getMetronome().enabled());
    mIsMetronomeTickPlaybackEnabledProxy.setTarget(document.getMetronome().tickPlaybackEnabled());
    mMetronomeVolumeProxy.setTarget(document.getMetronome().volume());
    // Arranger loop enable is read from the cue marker timeline rather than from the transport.
    mIsArrangerLoopEnabledProxy.setTarget(document.arranger().timelines().cueMarkerTimeline().loopEnabled());
    mIsPunchInEnabledProxy.setTarget(transport.punchInEnabledValue());
    mIsPunchOutEnabledProxy.setTarget(transport.punchOutEnabledValue());

    mTempo.setTarget(transport.tempoValue());
    mTimeSignature.setTarget(transport.timeSignatureValue());
    mCrossfade.setTarget(transport.crossfadeValue());
    mPosition.setTarget(transport.positionValue());
    mAutomationOverride.setTarget(document.automationOverrideValue());

    mAutomationWriteModeProxy.setTarget(transport.automationWriteModeValue());
    mClipLauncherPostRecordingActionProxy.setTarget(document.clipLauncherPostRecordingAction());
    // Pre-roll mode is an application preference, so this proxy reflects the global setting rather
    // than anything stored in the document.
    mPreRollProxy.setTarget(Application.getInstance().getPreferences().getTransportPreferences().preRoll());

    final CueMarkerTrack cueMarkerTimeline = document.arranger().timelines().cueMarkerTimeline();
    
    // The loop end is kept at one beat or more and written back to the timeline
    mOutPositionValue = new DoubleValue2(0)
    {
      // Clamps the requested loop end to at least one beat, stores it locally and writes it to the
      // loop region. For example, 0.25 becomes 1.0 in both places, while 8 passes through
      // unchanged. Writing the end can notify mLoopListener, which reads the end back into this
      // value.
      public void setDoubleValue(double value)
      {
        double max = Math.max(1.0D, value);
        super.setDoubleValue(max);
        cueMarkerTimeline.loopRegion().setEnd(max);
      }
    };
    // Seeds the value from the current loop end, so the first read through mOutPosition shows the
    // real end rather than the 0 it was created with.
    updateOutPosition();

    // The in position targets the loop start directly, so unlike the out position it gets no
    // one-beat floor.
    mInPosition.setTarget(cueMarkerTimeline.loopRegion().startValue());
    mOutPosition.setTarget(mOutPositionValue);

    mPostRecordingTimeOffset.setTarget(document.postRecordingTimeOffset());

    // The listeners are added last because their callback dereferences mOutPositionValue, which
    // only exists from this point on.
    cueMarkerTimeline.loopRegion().addStartObserver(mLoopListener);
    cueMarkerTimeline.loopRegion().addEndObserver(mLoopListener);
  }
  
  /**
   * Unbinds everything connectToTarget bound, except the pre-roll metronome flag, which belongs to
   * initOnEventThread. The document passed in must be the one that was connected, or the listeners
   * will not be found to remove.
   */
  protected void disconnectFromTarget(Document document)
  {
    mIsPlayingProxy.clearTarget();
    mIsArrangerRecordEnabledProxy.clearTarget();
    mIsArrangerOverdubEnabledProxy.clearTarget();
    mIsArrangerAutomationWriteEnabledProxy.clearTarget();
    mIsClipLauncherOverdubEnabledProxy.clearTarget();
    mIsClipLauncherAutomationWriteEnabled.clearTarget();
    mIsMetronomeEnabledProxy.clearTarget();
    mIsMetronomeTickPlaybackEnabledProxy.clearTarget();
    mMetronomeVolumeProxy.clearTarget();
    mIsArrangerLoopEnabledProxy.clearTarget();
    mIsPunchInEnabledProxy.clearTarget();
    mIsPunchOutEnabledProxy.clearTarget();

    mPostRecordingTimeOffset.clearTarget();

    mTempo.clearTarget();
    mTimeSignature.clearTarget();
    mCrossfade.clearTarget();
    mPosition.clearTarget();
    mAutomationOverride.clearTarget();

    mAutomationWriteModeProxy.clearTarget();
    mClipLauncherPostRecordingActionProxy.clearTarget();
    mPreRollProxy.clearTarget();
    final CueMarkerTrack loopTrack = document.arranger().timelines().cueMarkerTimeline();

    mInPosition.clearTarget();
    mOutPosition.clearTarget();
    // The listeners are removed before mOutPositionValue is cleared, so no loop callback can reach
    // the value after it becomes null.
    loopTrack.loopRegion().removeStartObserver(this.mLoopListener);
    loopTrack.loopRegion().removeEndObserver(this.mLoopListener);
    this.mOutPositionValue = null;
  }
  
  /**
   * Like the other action tasks below, this checks for a document when it runs and then calls the
   * engine through getTransport, which returns null only when there is no document.
   */
  public void rewind()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getTransport().rewind();
      }
    });
  }
  
  public void fastForward()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getTransport().fastForward();
      }
    });
  }
  
  public void tapTempo()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getTransport().tapTempo();
      }
    });
  }
  
  /**
   * The deprecated toggles and setters act through the bound proxies rather than scheduling their
   * own task, so their effect depends on what the proxy does with a write.
   */
  public void toggleLoop()
  {
    deprecated(1, 2, "Use isArrangerLoopEnabled() instead");
    mIsArrangerLoopEnabledProxy.toggle();
  }
  
  public void setLoop(boolean enabled)
  {
    deprecated(1, 2, "Use isArrangerLoopEnabled() instead");
    mIsArrangerLoopEnabledProxy.set(enabled);
  }
  
  public void setClick(boolean enabled)
  {
    deprecated(1, 2, "Use isMetronomeEnabled() instead");
    mIsMetronomeEnabledProxy.set(enabled);
  }
  
  public void togglePunchIn()
  {
    deprecated(1, 2, "Use isPunchInEnabled() instead");
    mIsPunchInEnabledProxy.toggle();
  }
  
  public void togglePunchOut()
  {
    deprecated(1, 2, "Use isPunchOutEnabled() instead");
    mIsPunchOutEnabledProxy.toggle();
  }
  
  public void toggleClick()
  {
    deprecated(1, 2, "Use isMetronomeEnabled() instead");
    mIsMetronomeEnabledProxy.toggle();
  }
  
  public void toggleMetronomeTicks()
  {
    deprecated(1, 2, "Use isMetronomeTickPlaybackEnabled() instead");
    mIsMetronomeTickPlaybackEnabledProxy.toggle();
  }
  
  /**
   * This proxy is bound to the preference, so the toggle works even while no document is
   * connected.
   */
  public void toggleMetronomeDuringPreRoll()
  {
    deprecated(1, 2, "Use isMetronomeAudibleDuringPreRoll() instead");
    mIsMetronomeAudibleDuringPreRollProxy.toggle();
  }
  
  /**
   * Strings that PreRollMode.fromString does not recognise are ignored. This writes a preference
   * rather than the document, so no document is needed.
   */
  public void setPreRoll(final String value)
  {
    exec(new Runnable()
    {
      public void run()
      {
        PreRollMode type = PreRollMode.fromString(value);
        if (type != null)
        {
          Application.getInstance().getPreferences().getTransportPreferences().setPreRoll(type);
        }
      }
    });
  }
  
  /**
   * Unlike the neighbouring legacy setters, this reports no deprecation. The value and resolution
   * go straight to the ranged proxy.
   */
  public void setMetronomeValue(Number value, Number resolution)
  {
    mMetronomeVolumeProxy.set(value, resolution);
  }
  
  /**
   * The recording-enabled preference is read when the task runs and passed to the engine's record
   * call together with the request.
   */
  public void record()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        boolean recordingEnabled = Application.getInstance().getPreferences().getTransportPreferences().isRecordingEnabled();

        getTransport().record(recordingEnabled);
      }
    });
  }
  
  public void toggleOverdub()
  {
    deprecated(1, 2, "Use isArrangerOverdubEnabled() instead.");
    mIsArrangerOverdubEnabledProxy.toggle();
  }
  
  public void setOverdub(boolean enabled)
  {
    deprecated(1, 2, "Use isArrangerOverdubEnabled() instead.");
    mIsArrangerOverdubEnabledProxy.set(enabled);
  }
  
  public void toggleLauncherOverdub()
  {
    deprecated(1, 2, "Use isClipLauncherOverdubEnabled() instead.");
    mIsClipLauncherOverdubEnabledProxy.toggle();
  }
  
  public void setLauncherOverdub(boolean enabled)
  {
    deprecated(1, 2, "Use isClipLauncherOverdubEnabled() instead.");
    mIsClipLauncherOverdubEnabledProxy.set(enabled);
  }
  
  public void setAutomationWriteMode(String mode)
  {
    deprecated(1, 2, "Use automationWriteMode() instead");
    mAutomationWriteModeProxy.set(mode);
  }
  
  /**
   * Flips between latch and write: LATCH becomes WRITE, and any other mode becomes LATCH. Calling
   * this twice from a third mode therefore ends on WRITE, not on the starting mode.
   */
  public void toggleLatchAutomationWriteMode()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        AutomationWriteMode mode = getTransport().getAutomationWriteMode();
        AutomationWriteMode newMode;
        if (mode.equals(AutomationWriteMode.LATCH))
        {
          newMode = AutomationWriteMode.WRITE;
        }
        else
        {
          newMode = AutomationWriteMode.LATCH;
        }
        getTransport().setAutomationWriteMode(newMode);
      }
    });
  }
  
  /**
   * Reads and writes the engine directly, inside the document-thread task, rather than going
   * through the arranger automation-write proxy.
   */
  public void toggleWriteArrangerAutomation()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        boolean enabled = getTransport().isArrangerAutomationWriteEnabled();
        
        getTransport().setArrangerAutomationWriteEnabled(!enabled);
      }
    });
  }
  
  /**
   * Same read-then-negate pattern as toggleWriteArrangerAutomation, applied to the clip launcher
   * flag.
   */
  public void toggleWriteClipLauncherAutomation()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        boolean enabled = getTransport().isClipLauncherAutomationWriteEnabled();
        
        getTransport().setClipLauncherAutomationWriteEnabled(!enabled);
      }
    });
  }
  
  /**
   * Acts on the arranger rather than on the transport engine.
   */
  public void resetAutomationOverrides()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getDocument().arranger().resetAutomationOverrides();
      }
    });
  }
  
  public void returnToArrangement()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getDocument().arranger().returnToArrangement();
      }
    });
  }
  
  public void play()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getTransport().play();
      }
    });
  }
  
  public void stop()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        getTransport().stop();
      }
    });
  }
  
  /**
   * Chooses by the engine's current playing state. From a stopped state it calls startPlayback,
   * not the play method that play() uses.
   */
  public void togglePlay()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        TransportEngine engine = getTransport();
        if (engine.isPlaying())
        {
          engine.stop();
        }
        else
        {
          engine.startPlayback();
        }
      }
    });
  }
  
  /**
   * Stops before starting, so startPlayback is always reached from a stopped engine, even if the
   * transport was already playing.
   */
  public void restart()
  {
    exec(new Runnable()
    {
      public void run()
      {
        if (getDocument() == null)
        {
          return;
        }
        TransportEngine transport = getTransport();

        transport.stop();
        transport.startPlayback();
      }
    });
  }
  
  public SettableBeatTimeValue getClipLauncherPostRecordingTimeOffset()
  {
    return mPostRecordingTimeOffset;
  }
  
  public void setClipLauncherPostRecordingAction(String action)
  {
    deprecated(1, 2, "Use clipLauncherPostRecordingAction() instead");
    mClipLauncherPostRecordingActionProxy.set(action);
  }
  
  /**
   * Returns null when no document is attached. The tasks above check getDocument() first and only
   * then dereference this result.
   */
  final TransportEngine getTransport()
  {
    return getDocument() != null ? getDocument().getTransport() : null;
  }
  
  /**
   * The newer getters report newSince(2) and hand out the proxy itself. The matching deprecated
   * add*Observer methods register their callback on that same proxy, so both styles see the same
   * value.
   */
  public SettableBooleanValue isPlaying()
  {
    newSince(2);
    return mIsPlayingProxy;
  }
  
  public void addIsPlayingObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isPlaying() instead");
    mIsPlayingProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isArrangerRecordEnabled()
  {
    newSince(2);
    return mIsArrangerRecordEnabledProxy;
  }
  
  public void addIsRecordingObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isRecording() instead");
    mIsArrangerRecordEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isArrangerOverdubEnabled()
  {
    newSince(2);
    return mIsArrangerOverdubEnabledProxy;
  }
  
  public void addOverdubObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isOverdubbing() instead");
    mIsArrangerOverdubEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isClipLauncherOverdubEnabled()
  {
    newSince(2);
    return mIsClipLauncherOverdubEnabledProxy;
  }
  
  public void addLauncherOverdubObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isClipLauncherOverdubEnabled() instead");
    mIsClipLauncherOverdubEnabledProxy.addValueObserver(callback);
  }
  
  public SettableEnumValue automationWriteMode()
  {
    newSince(2);
    return mAutomationWriteModeProxy;
  }
  
  public void addAutomationWriteModeObserver(EnumValueChangedCallback callback)
  {
    deprecated(1, 2, "Use automationWriteMode() instead");
    mAutomationWriteModeProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isArrangerAutomationWriteEnabled()
  {
    newSince(2);
    return mIsArrangerAutomationWriteEnabledProxy;
  }
  
  public void addIsWritingArrangerAutomationObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isArrangerAutomationWriteEnabled() instead");
    mIsArrangerAutomationWriteEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isClipLauncherAutomationWriteEnabled()
  {
    newSince(2);
    return mIsClipLauncherAutomationWriteEnabled;
  }
  
  public void addIsWritingClipLauncherAutomationObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isClipLauncherAutomationWriteEnabled() instead");
    mIsClipLauncherAutomationWriteEnabled.addValueObserver(callback);
  }
  
  /**
   * Exposed as a read-only BooleanValue, so scripts can observe the override state but cannot set
   * it.
   */
  public BooleanValue isAutomationOverrideActive()
  {
    newSince(2);
    return mAutomationOverride;
  }
  
  public void addAutomationOverrideObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use automationOverride().addValueObserver(callback)");
    mAutomationOverride.addValueObserver(callback);
  }
  
  public SettableBooleanValue isArrangerLoopEnabled()
  {
    newSince(2);
    return mIsArrangerLoopEnabledProxy;
  }
  
  public void addIsLoopActiveObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isLoopActive().addValueObserver(callback) instead");
    mIsArrangerLoopEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isPunchInEnabled()
  {
    newSince(2);
    return mIsPunchInEnabledProxy;
  }
  
  public void addPunchInObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isPunchInEnabled() instead");
    mIsPunchInEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isPunchOutEnabled()
  {
    newSince(2);
    return mIsPunchOutEnabledProxy;
  }
  
  public void addPunchOutObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isPunchOutEnabled() instead");
    mIsPunchOutEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isMetronomeEnabled()
  {
    newSince(2);
    return mIsMetronomeEnabledProxy;
  }
  
  public void addClickObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isMetronomeEnabled() instead");
    mIsMetronomeEnabledProxy.addValueObserver(callback);
  }
  
  public SettableBooleanValue isMetronomeTickPlaybackEnabled()
  {
    newSince(2);
    return mIsMetronomeTickPlaybackEnabledProxy;
  }
  
  public void addMetronomeTicksObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isMetronomeTickPlaybackEnabled() instead");
    mIsMetronomeTickPlaybackEnabledProxy.addValueObserver(callback);
  }
  
  public SettableRangedValue metronomeVolume()
  {
    newSince(2);
    return mMetronomeVolumeProxy;
  }
  
  /**
   * Registers through addRawValueObserver, so the callback receives the value in the proxy's raw
   * form, not through the ranged value's normal observer.
   */
  public void addMetronomeVolumeObserver(DoubleValueChangedCallback callback)
  {
    deprecated(1, 2, "Use metronomeVolume() instead");
    mMetronomeVolumeProxy.addRawValueObserver(callback);
  }
  
  public SettableBooleanValue isMetronomeAudibleDuringPreRoll()
  {
    newSince(2);
    return mIsMetronomeAudibleDuringPreRollProxy;
  }
  
  public void addPreRollClickObserver(BooleanValueChangedCallback callback)
  {
    deprecated(1, 2, "Use isMetronomeAudibleDuringPreRoll() instead");
    mIsMetronomeAudibleDuringPreRollProxy.addValueObserver(callback);
  }
  
  public SettableEnumValue preRoll()
  {
    newSince(2);
    return mPreRollProxy;
  }
  
  public void addPreRollObserver(EnumValueChangedCallback callback)
  {
    deprecated(1, 2, "Use preRoll() instead");
    mPreRollProxy.addValueObserver(callback);
  }
  
  /**
   * Unlike the other newer getters, this reports no newSince call.
   */
  public SettableEnumValue clipLauncherPostRecordingAction()
  {
    return mClipLauncherPostRecordingActionProxy;
  }
  
  public void addClipLauncherPostRecordingActionObserver(EnumValueChangedCallback callback)
  {
    deprecated(1, 2, "Use clipLauncherPostRecordingAction() instead");
    mClipLauncherPostRecordingActionProxy.addValueObserver(callback);
  }

  /**
   * Copies the loop region's end into mOutPositionValue, so a loop ending at 16 beats sets the
   * value to 16. It is called from connectToTarget and from mLoopListener. It needs both a
   * document and a non-null mOutPositionValue, which only hold between connect and disconnect.
   */
  final void updateOutPosition()
  {
    ItemLayout loop = getDocument().arranger().timelines().cueMarkerTimeline().loopRegion();

    mOutPositionValue.setValue(Double.valueOf(loop.getEnd()));
  }

  public TimeSignatureValue getTimeSignature()
  {
    return mTimeSignature;
  }

  /**
   * Untyped entry point that casts to Document, so any other target type fails with
   * ClassCastException before any proxy is touched.
   */
  protected void disconnectFromTarget(Object target)
  {
    disconnectFromTarget((Document)target);
  }

  /**
   * Untyped counterpart of connectToTarget(Document), with the same cast requirement.
   */
  protected void connectToTarget(Object target)
  {
    connectToTarget((Document)target);
  }
}
