/*
 * A value-change callback whose new value has the type given by ValueType.
 */
package com.drarovan.extension.callback;

public interface ObjectValueChangedCallback<ValueType> extends ValueChangedCallback
{
  void valueChanged(ValueType newValue);
}
