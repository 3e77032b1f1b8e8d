package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A strong (owned) object taken out of a list; undo puts back a copy made from its snapshot.
 */
public class StrongRemoveEntry extends ListEntry
{
  public StrongRemoveEntry(final String path, final int index, final SnapshotHandle handle, final int objectId)
  {
    // This takes only a snapshot, because once removed, the owned object may no longer be
    // reachable by its undo path.
    super(path, index, handle, objectId, ObjectKind.REMOVE);
  }

  public StrongRemoveEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.STRONG_REMOVE;
  }
}
