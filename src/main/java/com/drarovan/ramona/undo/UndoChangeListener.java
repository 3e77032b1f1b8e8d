package com.drarovan.ramona.undo;

import java.util.Set;

import com.drarovan.ramona.core.ChangeListener;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.MergePolicy;

import unnamed.BaseValueType;
import unnamed.ListRelationship;
import unnamed.ObjectProperty;

/**
 * Turns the edits a root state reports into transactions and recorded entries of the manager.
 * Nothing is recorded while the manager replays (undo, redo, recovery), and changes of objects
 * outside the document and its transient roots are not recorded.
 */
class UndoChangeListener implements ChangeListener
{
  final UndoManager manager;

  UndoChangeListener(final UndoManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void editStarted(final Document document, final String description, final Set properties,
    final CoreBinding highestAllowedRecordTarget, final MergePolicy mergePolicy)
  {
    if (!this.manager.isRunning())
      this.manager.startTransaction(document, description, properties, highestAllowedRecordTarget, mergePolicy);
  }

  @Override
  public void editEnded(final Document document, final Set properties)
  {
    if (!this.manager.isRunning())
      this.manager.endTransaction(document, properties);
  }

  /**
   * Called before the value is set, so the old value can still be read.
   */
  @Override
  public void valueChanging(final BaseValueType property, final CoreBinding owner, final Object newValue)
  {
    if (records(owner) && this.manager.shouldRecord(property))
      this.manager.getCurrentState().recordChange(property, owner, newValue);
  }

  /**
   * Called after the item was inserted.
   */
  @Override
  public void itemInserted(final ListRelationship property, final CoreBinding owner, final CoreBinding item,
    final int index, final boolean reverse)
  {
    if (records(owner))
      this.manager.getCurrentState().recordInsert(property, owner, item, index, reverse);
  }

  /**
   * Called before the item is removed.
   */
  @Override
  public void itemRemoved(final ListRelationship property, final CoreBinding owner, final CoreBinding item,
    final int index, final boolean reverse)
  {
    if (records(owner))
      this.manager.getCurrentState().recordRemove(property, owner, item, index, reverse);
  }

  /**
   * Called before the object is set, so the old object can still be read.
   */
  @Override
  public void objectChanging(final ObjectProperty property, final CoreBinding owner, final CoreBinding value,
    final boolean reverse, final boolean unnamed)
  {
    if (records(owner))
      this.manager.getCurrentState().recordObject(property, owner, value, reverse, unnamed);
  }

  private boolean records(final CoreBinding owner)
  {
    return !this.manager.isRunning() && this.manager.findTransient(owner) != null;
  }
}
