/*
 * Records a reference inserted into a list. One constructor builds the entry from the path, index,
 * handle and object id; the other reads it back from a stream. getType reports WEAK_INSERT.
 */
package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;

/**
 * A reference put into a list; the referenced object lives elsewhere.
 */
public class WeakInsertEntry extends ListEntry
{
  public WeakInsertEntry(final String path, final int index, final ValueHandle handle, final int objectId)
  {
    super(path, index, handle, objectId, ObjectKind.INSERT);
  }

  public WeakInsertEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
  }

  @Override
  public ChangeType getType()
  {
    return ChangeType.WEAK_INSERT;
  }
}
