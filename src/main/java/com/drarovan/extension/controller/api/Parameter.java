package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.StringValueChangedCallback;

/**
 * A parameter of the program (e.g. of a device or the transport's tempo): its value, its value
 * with modulation, and gestures on it. The SettableRangedValue methods act on value(); that is the
 * form of API version 1.
 */
public interface Parameter extends SettableRangedValue
{
  /**
   * The same value the SettableRangedValue methods on this interface act on.
   */
  SettableRangedValue value();

  /**
   * The value with modulation applied; it is read-only, so it cannot be set.
   */
  RangedValue modulatedValue();

  /** Back to the default value. */
  void reset();

  /** The control is touched or let go, as a gesture on the parameter. */
  void touch(boolean isBeingTouched);

  /** Shows in the program that the script controls this parameter. */
  void setIndication(boolean shouldIndicate);

  /**
   * The text is at most maxChars long; textWhenUnassigned is shown while nothing is assigned.
   */
  void addValueDisplayObserver(int maxChars, String textWhenUnassigned, StringValueChangedCallback callback);
}
