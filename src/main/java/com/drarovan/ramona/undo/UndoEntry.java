package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Element;
import com.drarovan.ramona.core.Property;
import com.drarovan.ramona.core.ValueDescriptor;

/**
 * One recorded change of a document, addressed by its undo path. In a change file an entry is its
 * type tag, its path and then its own data; undo and redo resolve the path again, so they work on
 * the objects that are there at the time.
 */
public abstract class UndoEntry
{
  private final String path;

  protected UndoEntry(final String path)
  {
    this.path = path;
  }

  protected UndoEntry(final InputStream input, final UndoManager undoManager) throws IOException
  {
    this.path = BinaryIO.readString(input);
  }

  /**
   * reverse tells whether the entry is read to be undone (true) or redone.
   */
  public static UndoEntry read(final InputStream input, final UndoManager undoManager, final boolean reverse)
    throws IOException
  {
    // The tag is the ChangeType ordinal written by write, so reordering or inserting constants
    // breaks change files already written.
    final int tag = BinaryIO.readInt(input);
    final ChangeType[] types = ChangeType.values();
    // A tag outside the enum becomes an IOException instead of an index error.
    if (tag < 0 || tag >= types.length)
      throw new IOException("Unknown change type " + tag);
    return undoManager.getChangeFactory().createChange(types[tag], input, reverse);
  }

  public void write(final OutputStream output, final UndoManager undoManager) throws IOException
  {
    // Order must match reading: read consumes the tag, and the reading constructor reads the path
    // before the subclass data.
    BinaryIO.writeInt(output, getType().ordinal());
    BinaryIO.writeString(output, this.path);
    writeData(output, undoManager);
  }

  public String getPath()
  {
    return this.path;
  }

  public abstract ChangeType getType();

  protected abstract void writeData(OutputStream output, UndoManager undoManager) throws IOException;

  public void undo(final UndoManager undoManager) throws UndoPathException
  {
    // The path is resolved at undo time. If nothing matches it any more, UndoPathException is
    // thrown before onUndo runs.
    onUndo(undoManager.resolvePath(this.path), undoManager);
  }

  public void redo(final UndoManager undoManager) throws UndoPathException
  {
    // Redo resolves the path again too, so it works on whatever object holds the path now.
    onRedo(undoManager.resolvePath(this.path), undoManager);
  }

  protected abstract void onUndo(Element target, UndoManager undoManager);

  protected abstract void onRedo(Element target, UndoManager undoManager);

  /**
   * The object whose member the path names.
   */
  protected static CoreBinding ownerOf(final Element target)
  {
    return target.getParent();
  }

  /**
   * The model property of the member the path names.
   */
  protected static ValueDescriptor propertyOf(final Element target)
  {
    return ((Property) target).getDescriptor();
  }

  /**
   * Sets the member the path names, telling the owner's listeners.
   */
  protected static void setMember(final Element target, final Object value)
  {
    ((Property) target).setValue(value);
  }
}
