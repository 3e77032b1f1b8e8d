package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.Element;

/**
 * An entry that moves one object into or out of a member: it keeps the object's managed id, what
 * was done (kind) and the position. apply does the change again, revert takes it back.
 */
public abstract class Change extends UndoEntry
{
  private final int objectId;

  private final ObjectKind kind;

  private final int index;

  public Change(final String property, final int objectId, final ObjectKind kind, final int index)
  {
    super(property);
    this.objectId = objectId;
    this.kind = kind;
    this.index = index;
  }

  /**
   * embedded is the direction the entry is read for (true for undo); the stored data is the same
   * both ways.
   */
  public Change(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager);
    this.objectId = BinaryIO.readInt(input);
    // The kind is stored by its ordinal, so ObjectKind constants must keep their order; an ordinal
    // beyond them throws ArrayIndexOutOfBoundsException.
    this.kind = ObjectKind.values()[BinaryIO.readInt(input)];
    this.index = BinaryIO.readInt(input);
  }

  @Override
  protected void writeData(final OutputStream output, final UndoManager undoManager) throws IOException
  {
    // Same order as the reading constructor: id, kind, index; changing one side alone breaks every
    // stored file.
    BinaryIO.writeInt(output, this.objectId);
    BinaryIO.writeInt(output, this.kind.ordinal());
    BinaryIO.writeInt(output, this.index);
  }

  public int getObjectId()
  {
    return this.objectId;
  }

  public ObjectKind getKind()
  {
    return this.kind;
  }

  public int getIndex()
  {
    return this.index;
  }

  protected abstract void apply(Element target, UndoManager undoManager);

  protected abstract void revert(Element target, UndoManager undoManager);
}
