/*
 * Records a change of a long attribute. The entry's tag is CHANGE_LONG_ATTRIBUTE, and its value is
 * eight bytes written and read directly through Data streams.
 */
package com.drarovan.ramona.undo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;


/**
 * Stores the value as one long, big-endian like BinaryIO.
 */
public class LongAttributeChange extends AttributeChange
{
  public LongAttributeChange(final String memberName, final Long oldValue, final Long newValue)
  {
    super(memberName, oldValue, newValue);
  }

  public LongAttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CHANGE_LONG_ATTRIBUTE;
  }

  @Override
  protected void writeValue(final OutputStream output, final Object value) throws IOException
  {
    // The DataOutputStream wrapper is neither flushed nor closed. writeLong hands its bytes
    // straight to output, so the caller's stream stays the only owner.
    new DataOutputStream(output).writeLong(((Long) value).longValue());
  }

  @Override
  protected Object readValue(final InputStream input, final UndoManager undoManager) throws IOException
  {
    return new DataInputStream(input).readLong();
  }
}
