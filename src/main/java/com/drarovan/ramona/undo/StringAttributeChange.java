/*
 * Records a change of a string attribute. writeValue and readValue define one layout, and the next
 * entry in the change file depends on it.
 */
package com.drarovan.ramona.undo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;

/**
 * Stores the value as a byte telling whether there is one (a string may be null), then the string via BinaryIO.
 */
public class StringAttributeChange extends AttributeChange
{
  public StringAttributeChange(final String memberName, final String oldValue, final String newValue)
  {
    super(memberName, oldValue, newValue);
  }

  public StringAttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CHANGE_STRING_ATTRIBUTE;
  }

  @Override
  protected void writeValue(final OutputStream output, final Object value) throws IOException
  {
    // For example, a null value writes only the flag, while "ab" writes the flag and then the
    // string. readValue reads the flag back with readBoolean, which treats any non-zero byte as
    // true.
    BinaryIO.writeValue(output, value != null);
    if (value != null)
      BinaryIO.writeString(output, (String) value);
  }

  @Override
  protected Object readValue(final InputStream input, final UndoManager undoManager) throws IOException
  {
    // DataInputStream does no buffering of its own, so readString continues on the same input
    // directly after the flag.
    return new DataInputStream(input).readBoolean() ? BinaryIO.readString(input) : null;
  }
}
