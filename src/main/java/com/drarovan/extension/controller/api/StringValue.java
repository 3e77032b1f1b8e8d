/*
 * A readable String value, also readable limited to a maximum length, with an observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.StringValueChangedCallback;

public interface StringValue extends Value
{
  String get();

  String getLimited(int maxLength);

  void addValueObserver(StringValueChangedCallback callback);
}
