package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong to-one member cleared; undo finds the old object again by its undo path.
 */
public class ObjectClearEntry extends ObjectChangeEntry
{
  public ObjectClearEntry(final String path, final PropertyHandle oldValue)
  {
    // The new value is null, so redo clears the member and undo resolves oldValue.
    super(path, oldValue, null);
  }

  public ObjectClearEntry(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.CLEAR_OBJECT;
  }
}
