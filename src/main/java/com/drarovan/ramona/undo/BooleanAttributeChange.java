/*
 * Records a change of a boolean member. AttributeChange writes and reads the old and new values
 * through the writeValue and readValue given here.
 */
package com.drarovan.ramona.undo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;

/**
 * Stores the value as one byte, 1 or 0, via BinaryIO.
 */
public class BooleanAttributeChange extends AttributeChange
{
  public BooleanAttributeChange(final String memberName, final Boolean oldValue, final Boolean newValue)
  {
    super(memberName, oldValue, newValue);
  }

  public BooleanAttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    // ChangeFactory uses this tag to choose this class when reading entries back.
    return ChangeType.CHANGE_BOOLEAN_ATTRIBUTE;
  }

  @Override
  protected void writeValue(final OutputStream output, final Object value) throws IOException
  {
    // The value must be a non-null Boolean; a null would fail when unboxed.
    BinaryIO.writeValue(output, ((Boolean) value).booleanValue());
  }

  @Override
  protected Object readValue(final InputStream input, final UndoManager undoManager) throws IOException
  {
    // Reads the one byte written per value, and any non-zero byte gives true. DataInputStream does
    // no buffering, so nothing past that byte is consumed.
    return new DataInputStream(input).readBoolean();
  }
}
