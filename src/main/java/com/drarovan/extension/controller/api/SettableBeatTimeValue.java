/*
 * A settable double for a time in beats, given as text by default or via a BeatTimeFormatter. It
 * can also be observed as text built from a separator and bar, beat, subdivision and tick lengths.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;

public interface SettableBeatTimeValue extends SettableDoubleValue
{
  /** Same as addValueObserver; the form of API version 1. */
  void addRawValueObserver(DoubleValueChangedCallback callback);

  String getFormatted();

  String getFormatted(BeatTimeFormatter formatter);

  void addTimeObserver(String separator, int barsLen, int beatsLen, int subdivisionLen, int ticksLen, StringValueChangedCallback callback);
}
