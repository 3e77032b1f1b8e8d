package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.DoubleValueChangedCallback;

/** A value within a range: get() is normalized to 0..1, getRaw() is in the units of the value. */
public interface RangedValue extends Value
{
  double get();

  /**
   * Same value as get() but not normalized; addRawValueObserver reports this form.
   */
  double getRaw();

  StringValue displayedValue();

  void addValueObserver(DoubleValueChangedCallback callback);

  void addRawValueObserver(DoubleValueChangedCallback callback);
}
