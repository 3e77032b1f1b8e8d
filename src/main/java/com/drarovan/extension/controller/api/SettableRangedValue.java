/*
 * A ranged value a script can set or change, normalized, raw or as a Number with a resolution, and
 * can observe as an int over a given range.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.IntegerValueChangedCallback;

public interface SettableRangedValue extends RangedValue
{
  void set(double value);

  void set(Number value, Number resolution);

  void setRaw(double value);

  void inc(double increment);

  void inc(Number increment, Number resolution);

  void incRaw(double increment);

  void addValueObserver(int range, IntegerValueChangedCallback callback);
}
