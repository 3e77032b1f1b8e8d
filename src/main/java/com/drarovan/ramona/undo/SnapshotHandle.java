/*
 * Turns an object into a byte array once, when the entry is recorded, and rebuilds a separate
 * object from those bytes each time the handle is resolved. The stream constructor and writeData
 * share one layout: an int length followed by that many bytes.
 */
package com.drarovan.ramona.undo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import com.drarovan.base.io.BinaryIO;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.serial.DocumentFormat;
import com.drarovan.ramona.serial.WriteState;

import unnamed.Registry;

/**
 * Keeps a copy of an object as it was when recorded, written as a small document, for objects that
 * may be gone when the entry is replayed. Each resolve reads a new object from it.
 */
public class SnapshotHandle extends ValueHandle
{
  private final byte[] data;

  public SnapshotHandle(final CoreBinding value, final UndoManager undoManager)
  {
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      final SerialWriter writer = DocumentFormat.currentVersion().openWriter(output, Collections.emptyMap());
      value.getModelClass().writeObject(value, undoManager.getChangeFactory(), writer, new WriteState());
      // The writer is closed before toByteArray so that all of its output reaches the buffer. If
      // an IOException occurs, the failure becomes unchecked.
      writer.close();
    } catch (final IOException e) {
      throw new IllegalStateException("Could not take a snapshot of " + value, e);
    }
    this.data = output.toByteArray();
  }

  SnapshotHandle(final InputStream input) throws IOException
  {
    this.data = new byte[BinaryIO.readInt(input)];
    // input.read may return fewer bytes than requested, so the loop repeats until the array is
    // full. A result of -1 before that means the snapshot was cut off.
    int read = 0;
    while (read < this.data.length) {
      final int n = input.read(this.data, read, this.data.length - read);
      if (n < 0)
        throw new java.io.EOFException();
      read += n;
    }
  }

  @Override
  public CoreBinding resolve(final UndoManager undoManager)
  {
    final Registry registry = undoManager.getDocument().getModelClass().getRegistry();
    try {
      // Any failure while reading, checked or unchecked, is wrapped so that callers such as list
      // inserts see a single unchecked exception.
      return (CoreBinding) registry.getCorePackage().getObjectClass().readDocument(this.data,
        new DocumentFormat(registry, undoManager.getSerializer()), undoManager.getSerializer());
    } catch (final Exception e) {
      throw new IllegalStateException("Could not read an object back from its snapshot", e);
    }
  }

  @Override
  protected void writeData(final OutputStream output) throws IOException
  {
    BinaryIO.writeInt(output, this.data.length);
    output.write(this.data);
  }
}
