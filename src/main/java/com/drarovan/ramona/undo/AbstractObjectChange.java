/*
 * Change on an object that undoes by calling revert and redoes by calling apply, passing the
 * target element and undo manager along.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

import com.drarovan.ramona.core.Element;

public abstract class AbstractObjectChange extends Change {

  /**
   * Builds a change from a property name, object id, kind and index; the stream constructor
   * rebuilds one from saved data.
   */
  public AbstractObjectChange(String property, int id, ObjectKind kind, int index) {
    super(property, id, kind, index);
  }
  
  public AbstractObjectChange(InputStream input, UndoManager manager, boolean embedded) throws IOException {
    super(input, manager, embedded);
  }
  
  @Override
  protected void onUndo(Element target, UndoManager undoManager) {
    revert(target, undoManager);
  }

  @Override
  protected void onRedo(Element target, UndoManager undoManager) {
    apply(target, undoManager);
  }
  
}
