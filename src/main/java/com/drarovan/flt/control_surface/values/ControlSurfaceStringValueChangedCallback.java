package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.ValueChangedCallback;

/** Told of a string value's new text before it is turned into what the script gets. */
public interface ControlSurfaceStringValueChangedCallback extends ValueChangedCallback
{
  /**
   * Gets the string object itself, so the receiver can still choose a length limit.
   */
  void valueChanged(ControlSurfaceString value);
}
