/*
 * A readable enum value, read and observed by its name as text.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.EnumValueChangedCallback;

public interface EnumValue extends Value
{
  String get();

  void addValueObserver(EnumValueChangedCallback callback);
}
