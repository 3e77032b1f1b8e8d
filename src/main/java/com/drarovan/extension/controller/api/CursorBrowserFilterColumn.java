package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;

/** A cursor over the items of one filter column of the browser. */
public interface CursorBrowserFilterColumn
{
  /**
   * Tells whether selectNext has an item to move to; hasPrevious does the same for selectPrevious.
   */
  BooleanValue hasNext();

  BooleanValue hasPrevious();

  void selectPrevious();

  void selectNext();

  void selectFirst();

  void selectLast();

  void addCanSelectPreviousObserver(BooleanValueChangedCallback callback);

  void addCanSelectNextObserver(BooleanValueChangedCallback callback);
}
