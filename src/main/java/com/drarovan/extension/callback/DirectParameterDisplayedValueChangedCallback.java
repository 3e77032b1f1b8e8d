/*
 * A value-change callback given a parameter id and its new displayed value as text.
 */
package com.drarovan.extension.callback;

public interface DirectParameterDisplayedValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(String id, String value);
}
