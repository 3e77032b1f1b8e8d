package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;

/** An observer of an integer value that is told its own value while the value is unassigned. */
class UnassignedValueObserver
{
  UnassignedValueObserver(IntegerValueChangedCallback callback, int unassignedValue)
  {
    mCallback = callback;
    mUnassignedValue = unassignedValue;
  }

  final IntegerValueChangedCallback mCallback;
  /**
   * The value this callback is told while nothing is assigned; each observer keeps its own.
   */
  final int mUnassignedValue;
}
