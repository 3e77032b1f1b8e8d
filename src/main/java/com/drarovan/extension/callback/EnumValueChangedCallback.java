package com.drarovan.extension.callback;

/** Told the name of the new enum value. */
public interface EnumValueChangedCallback extends ValueChangedCallback
{
  /**
   * newValue is the name of the value now selected.
   */
  void valueChanged(String newValue);
}
