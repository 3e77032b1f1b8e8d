/*
 * Gives a script the transport's actions as plain calls and its state as value objects. Most
 * states come both as a value (SettableBooleanValue, SettableEnumValue, SettableRangedValue or
 * another Value type) that can be read, observed and often set, and as an add...Observer method
 * taking a callback. Pre-roll, automation write mode and post-recording action go in as text
 * through set... methods and come back as SettableEnumValue.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.EnumValueChangedCallback;

/**
 * The document's transport as a script sees it: playback, recording, position, loop, punch,
 * metronome, pre-roll, automation write and tempo. The add...Observer and toggle.../set... forms
 * are those of API version 1.
 */
public interface Transport
{
  /**
   * getTempo() and tempo() both give the tempo as a Parameter.
   */
  Parameter getTempo();

  Parameter tempo();

  Parameter getCrossfade();

  /**
   * Takes a Number with a resolution, the same pairing as SettableRangedValue's set and inc.
   */
  void increaseTempo(Number value, Number resolution);

  SettableBeatTimeValue getPosition();

  void setPosition(double beats);

  void incPosition(double beatsToInc, boolean quantize);

  SettableBeatTimeValue getInPosition();

  SettableBeatTimeValue getOutPosition();

  void rewind();

  void fastForward();

  void tapTempo();

  void toggleLoop();

  void setLoop(boolean enabled);

  void setClick(boolean enabled);

  void togglePunchIn();

  void togglePunchOut();

  void toggleClick();

  void toggleMetronomeTicks();

  void toggleMetronomeDuringPreRoll();

  /**
   * The pre-roll as text; preRoll() gives the same setting as a SettableEnumValue.
   */
  void setPreRoll(String value);

  void setMetronomeValue(Number value, Number resolution);

  void record();

  void toggleOverdub();

  void setOverdub(boolean enabled);

  void toggleLauncherOverdub();

  void setLauncherOverdub(boolean enabled);

  /**
   * The mode as text; automationWriteMode() gives it as a SettableEnumValue.
   */
  void setAutomationWriteMode(String mode);

  void toggleLatchAutomationWriteMode();

  void toggleWriteArrangerAutomation();

  void toggleWriteClipLauncherAutomation();

  void resetAutomationOverrides();

  void returnToArrangement();

  void play();

  void stop();

  void togglePlay();

  void restart();

  SettableBeatTimeValue getClipLauncherPostRecordingTimeOffset();

  /**
   * The action as text; clipLauncherPostRecordingAction() gives it as a SettableEnumValue.
   */
  void setClipLauncherPostRecordingAction(String action);

  /**
   * The value form of the play state; addIsPlayingObserver takes a callback instead.
   */
  SettableBooleanValue isPlaying();

  void addIsPlayingObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isArrangerRecordEnabled();

  /**
   * Callback for the arranger record state that isArrangerRecordEnabled() gives as a value.
   */
  void addIsRecordingObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isArrangerOverdubEnabled();

  void addOverdubObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isClipLauncherOverdubEnabled();

  void addLauncherOverdubObserver(BooleanValueChangedCallback callback);

  SettableEnumValue automationWriteMode();

  void addAutomationWriteModeObserver(EnumValueChangedCallback callback);

  SettableBooleanValue isArrangerAutomationWriteEnabled();

  void addIsWritingArrangerAutomationObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isClipLauncherAutomationWriteEnabled();

  void addIsWritingClipLauncherAutomationObserver(BooleanValueChangedCallback callback);

  /**
   * Only a BooleanValue, so it can be read and observed but not set.
   */
  BooleanValue isAutomationOverrideActive();

  void addAutomationOverrideObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isArrangerLoopEnabled();

  void addIsLoopActiveObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isPunchInEnabled();

  void addPunchInObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isPunchOutEnabled();

  void addPunchOutObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isMetronomeEnabled();

  void addClickObserver(BooleanValueChangedCallback callback);

  SettableBooleanValue isMetronomeTickPlaybackEnabled();

  void addMetronomeTicksObserver(BooleanValueChangedCallback callback);

  /**
   * A ranged value, so it can be set normalized or raw; addMetronomeVolumeObserver reports it as a
   * double.
   */
  SettableRangedValue metronomeVolume();

  void addMetronomeVolumeObserver(DoubleValueChangedCallback callback);

  SettableBooleanValue isMetronomeAudibleDuringPreRoll();

  void addPreRollClickObserver(BooleanValueChangedCallback callback);

  SettableEnumValue preRoll();

  void addPreRollObserver(EnumValueChangedCallback callback);

  SettableEnumValue clipLauncherPostRecordingAction();

  void addClipLauncherPostRecordingActionObserver(EnumValueChangedCallback callback);

  /**
   * TimeSignatureValue adds no members of its own to Value.
   */
  TimeSignatureValue getTimeSignature();
}
