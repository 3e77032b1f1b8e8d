/*
 * Records a to-one member moving from one object to another as a pair of handles written after the
 * entry's path. Undo or redo resolves the chosen handle and sets the result on the member the path
 * names.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.ramona.core.Element;

/**
 * A to-one member set from one object to another; either side may be null. Undo sets the member
 * back to the old object, redo to the new one.
 */
public class ObjectChangeEntry extends UndoEntry
{
  private final ValueHandle oldValue;

  private final ValueHandle newValue;

  public ObjectChangeEntry(final String path, final ValueHandle oldValue, final ValueHandle newValue)
  {
    super(path);
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  public ObjectChangeEntry(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
    // The handles are read in the same order writeData writes them: the old handle first, then the
    // new one.
    this.oldValue = ValueHandle.read(input, undoManager);
    this.newValue = ValueHandle.read(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CHANGE_OBJECT;
  }

  @Override
  protected void writeData(final OutputStream output, final UndoManager undoManager) throws IOException
  {
    ValueHandle.write(output, this.oldValue, undoManager);
    ValueHandle.write(output, this.newValue, undoManager);
  }

  @Override
  protected void onUndo(final Element target, final UndoManager undoManager)
  {
    set(target, this.oldValue, undoManager);
  }

  @Override
  protected void onRedo(final Element target, final UndoManager undoManager)
  {
    set(target, this.newValue, undoManager);
  }

  /**
   * A null handle sets the member to null without resolving anything. Otherwise the handle finds
   * or builds the object at replay time; a snapshot handle builds a fresh copy on each call.
   */
  private static void set(final Element target, final ValueHandle value, final UndoManager undoManager)
  {
    setMember(target, value == null ? null : value.resolve(undoManager));
  }
}
