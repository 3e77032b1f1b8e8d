package com.drarovan.ramona.undo;

import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.Property;

import com.drarovan.ramona.core.CoreBinding;

import java.util.Collections;

import unnamed.BaseValueType;
import unnamed.ListRelationship;

/**
 * The manager's listener on its root state, and the recorder the root state hands out for property
 * changes: a change is recorded into the current undo session before it is applied. Nothing is
 * recorded while the manager replays (undo, redo, recovery), nor for objects outside the document
 * and its transient roots, nor for properties the manager does not record.
 */
class UndoChangeListener extends ChangeRecorder implements ChangeListener
{
  final UndoManager manager;

  UndoChangeListener(final UndoManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void record(final Property property, final Object newValue)
  {
    // A handle over a plain field (FieldDescriptor) names no model property, so no undo path
    // reaches it.
    if (!(property.getDescriptor() instanceof BaseValueType))
      return;
    final BaseValueType type = (BaseValueType) property.getDescriptor();
    // Replays are skipped so that undo, redo and recovery do not record their own changes again.
    // Objects outside the document and its transient roots have no undo path.
    if (!this.manager.isRunning() && this.manager.findTransient(property.getParent()) != null
      && this.manager.shouldRecord(type))
      this.manager.getCurrentState().recordChange(type, property.getParent(), newValue);
  }

  @Override
  public void recordInsert(final ListRelationship list, final CoreBinding owner, final CoreBinding value, final int index)
  {
    recordList(list, owner, value, index, true);
  }

  @Override
  public void recordRemove(final ListRelationship list, final CoreBinding owner, final CoreBinding value, final int index)
  {
    recordList(list, owner, value, index, false);
  }

  /**
   * A session records list edits only into an open step, so outside a transaction the edit gets
   * its own step, named after the list as a value change is named after its property. An object
   * new to the tree is numbered first, so the entry and redo find it by its id.
   */
  private void recordList(final ListRelationship list, final CoreBinding owner, final CoreBinding value,
    final int index, final boolean insert)
  {
    // Same exclusions as record: nothing is recorded during replays or for owners outside the
    // document and its transient roots.
    if (this.manager.isRunning() || this.manager.findTransient(owner) == null)
      return;
    // An id of 0 means the object is not numbered yet. load numbers every unnumbered object
    // reachable from the root before the entry takes the id.
    if (value.getObjectId() == 0)
      this.manager.getState().load();
    final UndoSession session = this.manager.getCurrentState();
    // No current step means no transaction is open, so this call opens a step and closes it after
    // the edit. Inside a transaction, the edit joins the open step.
    final boolean open = session.getCurrent() == null;
    if (open)
      session.open(this.manager.describeChange(list, owner), Collections.EMPTY_SET, null, null);
    if (insert)
      session.recordInsert(list, owner, value, index, false);
    else
      session.recordRemove(list, owner, value, index, false);
    if (open)
      session.close(Collections.EMPTY_SET);
  }

  /**
   * A change outside a transaction was already closed into its own step when it was recorded.
   */
  @Override
  public void commit()
  {
  }
}
