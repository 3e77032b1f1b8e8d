package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.OutputStream;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.ramona.core.CoreBinding;

/**
 * Finds an object again by its undo path, so it must still be known to the root state then.
 */
public class PropertyHandle extends ValueHandle
{
  private final String path;

  public PropertyHandle(final String path)
  {
    this.path = path;
  }

  public String getPath()
  {
    return this.path;
  }

  @Override
  public CoreBinding resolve(final UndoManager undoManager)
  {
    try {
      // The cast assumes the path names an object. A path that no longer resolves surfaces as an
      // unchecked IllegalStateException, because resolve declares no checked exception.
      return (CoreBinding) undoManager.resolvePath(this.path);
    } catch (final UndoPathException e) {
      throw new IllegalStateException(e);
    }
  }

  @Override
  protected void writeData(final OutputStream output) throws IOException
  {
    // Only the path is written here. ValueHandle.write puts the PATH tag in front of it.
    BinaryIO.writeString(output, this.path);
  }
}
