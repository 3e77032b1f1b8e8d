/*
 * A readable boolean value with a getter and a typed change observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;

public interface BooleanValue extends Value
{
  boolean get();

  void addValueObserver(BooleanValueChangedCallback callback);
}
