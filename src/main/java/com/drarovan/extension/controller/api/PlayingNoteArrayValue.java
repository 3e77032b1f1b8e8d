/*
 * A readable array of playing notes, each with pitch and velocity, and its observer.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ObjectValueChangedCallback;

public interface PlayingNoteArrayValue extends Value
{
  PlayingNote[] get();

  void addValueObserver(ObjectValueChangedCallback callback);
}
