/*
 * A value-change callback that receives the new value as a double.
 */
package com.drarovan.extension.callback;

public interface DoubleValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(double newValue);
}
