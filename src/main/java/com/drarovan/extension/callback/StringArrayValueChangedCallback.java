/*
 * A value-change callback that receives the new value as a String array.
 */
package com.drarovan.extension.callback;

public interface StringArrayValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(String[] newValue);
}
