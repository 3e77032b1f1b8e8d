package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong to-one member set while replaying in reverse: the new object already exists and is
 * found again by its undo path.
 */
public class ReverseObjectEntry extends ObjectChangeEntry
{
  public ReverseObjectEntry(final String path, final ValueHandle oldValue, final PropertyHandle newValue)
  {
    // newValue is typed as PropertyHandle, so the new object must still resolve by path when the
    // entry is replayed.
    super(path, oldValue, newValue);
  }

  public ReverseObjectEntry(final InputStream input, final UndoManager undoManager) throws IOException
  {
    super(input, undoManager);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.REVERSE_OBJECT;
  }
}
