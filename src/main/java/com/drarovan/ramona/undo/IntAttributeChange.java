/*
 * Records a change of an int attribute. writeValue and readValue must stay symmetric, because the
 * next entry in a change file is read from wherever readValue stops.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;

/**
 * Stores the value as one int via BinaryIO.
 */
public class IntAttributeChange extends AttributeChange
{
  public IntAttributeChange(final String memberName, final Integer oldValue, final Integer newValue)
  {
    super(memberName, oldValue, newValue);
  }

  public IntAttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CHANGE_INT_ATTRIBUTE;
  }

  @Override
  protected void writeValue(final OutputStream output, final Object value) throws IOException
  {
    // The value is unboxed with no null check, so a null old or new value cannot be written by
    // this type.
    BinaryIO.writeInt(output, ((Integer) value).intValue());
  }

  @Override
  protected Object readValue(final InputStream input, final UndoManager undoManager) throws IOException
  {
    return BinaryIO.readInt(input);
  }
}
