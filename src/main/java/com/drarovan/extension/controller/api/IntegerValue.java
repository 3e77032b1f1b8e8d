/*
 * A readable int value with a getter and two observer forms, one taking an extra
 * valueWhenUnassigned int.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.IntegerValueChangedCallback;

public interface IntegerValue extends Value
{
  int get();

  void addValueObserver(IntegerValueChangedCallback callback);

  void addValueObserver(IntegerValueChangedCallback callback, int valueWhenUnassigned);
}
