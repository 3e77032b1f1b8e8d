/*
 * A readable color value, read as red, green and blue floats, with a typed observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ColorValueChangedCallback;

public interface ColorValue extends Value
{
  float red();

  float green();

  float blue();

  void addValueObserver(ColorValueChangedCallback callback);
}
