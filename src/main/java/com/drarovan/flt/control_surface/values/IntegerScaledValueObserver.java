package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.IntegerValueChangedCallback;

/** An observer of a ranged value that is told the value scaled to 0..range-1. */
class IntegerScaledValueObserver
{
  IntegerScaledValueObserver(int range, IntegerValueChangedCallback callback)
  {
    // Kept as given; with a range of 8 the callback's values run 0..7.
    mRange = range;
    mCallback = callback;
  }

  final int mRange;
  final IntegerValueChangedCallback mCallback;
}
