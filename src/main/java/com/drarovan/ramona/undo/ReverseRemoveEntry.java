package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong object taken out of a list while replaying in reverse; undo finds it again by its undo path.
 */
public class ReverseRemoveEntry extends ListEntry
{
  public ReverseRemoveEntry(final String path, final int index, final PropertyHandle handle, final int objectId)
  {
    // This takes a PropertyHandle, not a snapshot, so the removed object must still be reachable
    // by its path on undo.
    super(path, index, handle, objectId, ObjectKind.REMOVE);
  }

  public ReverseRemoveEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.REVERSE_REMOVE;
  }
}
