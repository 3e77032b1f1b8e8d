/*
 * A value-change callback that receives the new value as an int.
 */
package com.drarovan.extension.callback;

public interface IntegerValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(int newValue);
}
