package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.CoreBinding;

/**
 * How an entry gets an object back on undo or redo: by its undo path while the object stays
 * reachable (PropertyHandle), or from a stored copy (SnapshotHandle).
 */
public abstract class ValueHandle
{
  /**
   * These tag values are stored in change files, so they must not change.
   */
  private static final int NULL = 0;

  private static final int PATH = 1;

  private static final int SNAPSHOT = 2;

  /**
   * An object inside the document or a transient root is kept by path, any other by a copy.
   */
  public static ValueHandle of(final CoreBinding value, final UndoManager undoManager)
  {
    // If the value lies under the document or a transient root, it is kept by path. Otherwise it
    // is copied when recorded, because it may be gone later.
    if (undoManager.findTransient(value) != null)
      return new PropertyHandle(undoManager.describeRoot(value));
    return new SnapshotHandle(value, undoManager);
  }

  public abstract CoreBinding resolve(UndoManager undoManager);

  protected abstract void writeData(OutputStream output) throws IOException;

  static void write(final OutputStream output, final ValueHandle handle, final UndoManager undoManager)
    throws IOException
  {
    if (handle == null) {
      BinaryIO.writeInt(output, NULL);
      return;
    }
    // Any handle that is not a snapshot is written as a path, so a new ValueHandle subclass needs
    // its own tag here and in read.
    BinaryIO.writeInt(output, handle instanceof SnapshotHandle ? SNAPSHOT : PATH);
    handle.writeData(output);
  }

  static ValueHandle read(final InputStream input, final UndoManager undoManager) throws IOException
  {
    final int tag = BinaryIO.readInt(input);
    switch (tag) {
      case NULL:
        return null;
      case PATH:
        return new PropertyHandle(BinaryIO.readString(input));
      case SNAPSHOT:
        return new SnapshotHandle(input);
      default:
        throw new IOException("Unknown value handle " + tag);
    }
  }
}
