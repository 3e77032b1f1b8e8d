/*
 * A value-change callback that receives the new color as red, green and blue floats.
 */
package com.drarovan.extension.callback;

public interface ColorValueChangedCallback extends ValueChangedCallback
{
  void valueChanged(float red, float green, float blue);
}
