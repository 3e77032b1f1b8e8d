package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A reference taken out of a list; the referenced object lives elsewhere.
 */
public class WeakRemoveEntry extends ListEntry
{
  public WeakRemoveEntry(final String path, final int index, final ValueHandle handle, final int objectId)
  {
    // Either kind of handle is accepted: ValueHandle.of chooses a path for reachable objects and a
    // snapshot otherwise.
    super(path, index, handle, objectId, ObjectKind.REMOVE);
  }

  public WeakRemoveEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.WEAK_REMOVE;
  }
}
