package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong object put into a list while replaying in reverse; redo puts in a copy made from its snapshot.
 */
public class ReverseInsertEntry extends ListEntry
{
  public ReverseInsertEntry(final String path, final int index, final SnapshotHandle handle, final int objectId)
  {
    // This takes only a SnapshotHandle, so the entry never holds a path to the inserted object.
    super(path, index, handle, objectId, ObjectKind.INSERT);
  }

  public ReverseInsertEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.REVERSE_INSERT;
  }
}
