/*
 * Records a change of a colour attribute so the entry can be saved to a change file and read back.
 * The entry's type tag is CHANGE_COLOR_ATTRIBUTE, and its value bytes pass through writeValue and
 * readValue.
 */
package com.drarovan.ramona.undo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.Color;

/**
 * Stores the colour as Color.writeTo writes it: four floats in RGBA order, as the binary documents hold colours.
 */
public class ColorAttributeChange extends AttributeChange
{
  public ColorAttributeChange(final String memberName, final Color oldValue, final Color newValue)
  {
    super(memberName, oldValue, newValue);
  }

  public ColorAttributeChange(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CHANGE_COLOR_ATTRIBUTE;
  }

  @Override
  protected void writeValue(final OutputStream output, final Object value) throws IOException
  {
    ((Color) value).writeTo(output);
  }

  @Override
  protected Object readValue(final InputStream input, final UndoManager undoManager) throws IOException
  {
    final DataInputStream data = new DataInputStream(input);
    // The four floats are read one after another through a single DataInputStream, so the value
    // takes sixteen bytes. If the stream is short, readFloat ends with an EOFException.
    return new Color(data.readFloat(), data.readFloat(), data.readFloat(), data.readFloat());
  }
}
