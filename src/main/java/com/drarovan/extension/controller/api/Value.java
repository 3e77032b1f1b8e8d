package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ValueChangedCallback;

/** A value a script can read and observe. Reads need interest declared while the script initializes. */
public interface Value
{
  void markInterested();

  /**
   * The typed subinterfaces add observers that take typed callbacks.
   */
  void addValueObserver(ValueChangedCallback callback);

  boolean isSubscribed();

  void setIsSubscribed(boolean value);

  void subscribe();

  void unsubscribe();
}
