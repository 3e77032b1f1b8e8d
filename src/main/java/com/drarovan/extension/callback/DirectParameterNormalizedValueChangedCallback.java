/*
 * A value-change callback given a parameter id and its new normalized value.
 */
package com.drarovan.extension.callback;

public interface DirectParameterNormalizedValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(String id, double normalizedValue);
}
