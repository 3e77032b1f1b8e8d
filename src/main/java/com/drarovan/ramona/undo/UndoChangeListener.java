package com.drarovan.ramona.undo;

import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.Property;

import unnamed.BaseValueType;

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
    if (!this.manager.isRunning() && this.manager.findTransient(property.getParent()) != null
      && this.manager.shouldRecord(type))
      this.manager.getCurrentState().recordChange(type, property.getParent(), newValue);
  }

  /**
   * A change outside a transaction was already closed into its own step when it was recorded.
   */
  @Override
  public void commit()
  {
  }
}
