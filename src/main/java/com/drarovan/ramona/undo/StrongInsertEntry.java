package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong (owned) object put into a list; redo puts in a copy made from its snapshot, so a
 * recovery replay makes the object again.
 */
public class StrongInsertEntry extends ListEntry
{
  public StrongInsertEntry(final String path, final int index, final SnapshotHandle handle, final int objectId)
  {
    // This takes only a snapshot, because the object may not exist when redo or recovery replays
    // the entry, so it cannot be found by path.
    super(path, index, handle, objectId, ObjectKind.INSERT);
  }

  public StrongInsertEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.STRONG_INSERT;
  }
}
