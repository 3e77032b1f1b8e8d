package com.drarovan.ramona.undo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Element;

import unnamed.ListRelationship;

/**
 * An insert into or a removal from a list member at an index. The handle gives the object back
 * when it has to be put in again.
 */
public abstract class ListEntry extends AbstractObjectChange
{
  private final ValueHandle handle;

  protected ListEntry(final String path, final int index, final ValueHandle handle, final int objectId, final ObjectKind kind)
  {
    super(path, objectId, kind, index);
    this.handle = handle;
  }

  protected ListEntry(final InputStream input, final UndoManager undoManager, final boolean embedded) throws IOException
  {
    super(input, undoManager, embedded);
    // Read after the Change fields, in the order writeData writes them.
    this.handle = ValueHandle.read(input, undoManager);
  }

  @Override
  protected void writeData(final OutputStream output, final UndoManager undoManager) throws IOException
  {
    // The Change fields first, then the handle; the reading constructor depends on this order.
    super.writeData(output, undoManager);
    ValueHandle.write(output, this.handle, undoManager);
  }

  public ValueHandle getHandle()
  {
    return this.handle;
  }

  @Override
  protected void apply(final Element target, final UndoManager undoManager)
  {
    // apply redoes the recorded action and revert takes it back, so an INSERT entry removes on
    // revert and a removal inserts.
    if (getKind() == ObjectKind.INSERT)
      insert(target, undoManager);
    else
      remove(target);
  }

  @Override
  protected void revert(final Element target, final UndoManager undoManager)
  {
    if (getKind() == ObjectKind.INSERT)
      remove(target);
    else
      insert(target, undoManager);
  }

  private void insert(final Element target, final UndoManager undoManager)
  {
    final ListRelationship relationship = (ListRelationship) propertyOf(target);
    final CoreBinding owner = ownerOf(target);
    // The items are copied, changed and stored back whole; the list returned by getItems is never
    // changed in place.
    final List items = new ArrayList(relationship.getItems(owner));
    // The index must lie between 0 and the size, inclusive; otherwise ArrayList throws
    // IndexOutOfBoundsException.
    items.add(getIndex(), this.handle.resolve(undoManager));
    relationship.storeItems(owner, items);
    // A copy keeps the id of the object it was made from; the root state finds the copy by it now.
    undoManager.getState().load();
  }

  private void remove(final Element target)
  {
    final ListRelationship relationship = (ListRelationship) propertyOf(target);
    final CoreBinding owner = ownerOf(target);
    final List items = new ArrayList(relationship.getItems(owner));
    // remove(int) removes by position, not by object; the index must be below the size.
    items.remove(getIndex());
    relationship.storeItems(owner, items);
  }
}
