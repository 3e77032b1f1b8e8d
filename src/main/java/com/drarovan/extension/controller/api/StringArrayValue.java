/*
 * A readable String array value with a getter and an object observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ObjectValueChangedCallback;

public interface StringArrayValue extends Value
{
  String[] get();

  void addValueObserver(ObjectValueChangedCallback callback);
}
