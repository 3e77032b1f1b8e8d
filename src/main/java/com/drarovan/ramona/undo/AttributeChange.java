package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.ramona.core.Element;

/**
 * A change of one value: undo puts the old value back, redo the new one. Subclasses store the
 * values of their type; old value first, then new.
 */
public abstract class AttributeChange extends UndoEntry
{
  private final Object oldValue;

  /**
   * Not final, because setNewValue folds later changes of the same value within a step into this
   * entry.
   */
  private Object newValue;

  public AttributeChange(final String memberName, final Object oldValue, final Object newValue)
  {
    super(memberName);
    this.oldValue = oldValue;
    this.newValue = newValue;
  }

  /**
   * UndoEntry reads its own data first; the two values follow in the order writeData wrote them.
   */
  public AttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
    // Old before new, matching writeData; swapping either side makes undo and redo trade values.
    this.oldValue = readValue(input, undoManager);
    this.newValue = readValue(input, undoManager);
  }

  /**
   * A later change of the same value within a step keeps this entry's old value.
   */
  public void setNewValue(final Object newValue)
  {
    this.newValue = newValue;
  }

  public Object getOldValue()
  {
    return this.oldValue;
  }

  public Object getNewValue()
  {
    return this.newValue;
  }

  @Override
  protected void writeData(final OutputStream output, final UndoManager undoManager) throws IOException
  {
    writeValue(output, this.oldValue);
    writeValue(output, this.newValue);
  }

  protected abstract void writeValue(OutputStream output, Object value) throws IOException;

  protected abstract Object readValue(InputStream input, UndoManager undoManager) throws IOException;

  @Override
  protected void onUndo(final Element target, final UndoManager undoManager)
  {
    // Undo and redo only set the member; neither reads the target's current value first.
    setMember(target, this.oldValue);
  }

  @Override
  protected void onRedo(final Element target, final UndoManager undoManager)
  {
    setMember(target, this.newValue);
  }
}
