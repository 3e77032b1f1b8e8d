/*
 * A value-change callback that receives the new value as a String.
 */
package com.drarovan.extension.callback;

public interface StringValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(String newValue);
}
