/*
 * A value-change callback that receives the new value as a boolean.
 */
package com.drarovan.extension.callback;

public interface BooleanValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(boolean newValue);
}
