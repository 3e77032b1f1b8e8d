/*
 * A readable double value with a getter and a typed change observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.DoubleValueChangedCallback;

public interface DoubleValue extends Value
{
  double get();

  void addValueObserver(DoubleValueChangedCallback callback);
}
