package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.LongValue;

import unnamed.FieldDescriptor;
import unnamed.FieldHandle;
import unnamed.ListenerList;
import unnamed.ValueListener;

/**
 * An object with a "y" position (LongPropertyAdapter). A change tells the listeners with an Event
 * whose source is the value handle and whose value is the new y.
 */
public class PropertyOwner extends CoreBinding {

  /** The field; the descriptor writes it directly when reading a document. */
  long y;

  public long getY() {
    return this.y;
  }

  /**
   * Changes y as an edit: the change is recorded for undo when the owner's tree records changes.
   */
  public void setY(final long value) {
    // Null when the owner's tree records no changes; y is then set with no undo entry.
    final ChangeRecorder recorder = ChangeRecorder.forOwner(this);
    // Recorded before the update and committed after it, so the edit is one undoable step.
    if (recorder != null)
      recorder.record(this.yValue, value);
    updateY(value);
    if (recorder != null)
      recorder.commit();
  }

  /**
   * Changes y and tells the listeners; the hook runs first and gets the old value.
   */
  public void updateY(final long value) {
    // Only a real change runs the hook and notifies; setting the current y does nothing.
    if (value != this.y) {
      final long old = this.y;
      this.y = value;
      // The hook runs before the listeners and already sees the new y.
      onYChanged(old);
      this.yListeners.fireValueChanged(this.yValue, value, old);
    }
  }

  /**
   * Empty by default; overrides get the old value, since y is already the new one.
   */
  protected void onYChanged(final long oldValue) {
  }

  public LongValue getYValue() {
    return this.yValue;
  }

  public void addYListener(final ValueListener listener) {
    this.yListeners.addListener(listener);
  }

  public void removeYListener(final ValueListener listener) {
    this.yListeners.removeListener(listener);
  }

  private final ListenerList yListeners = new ListenerList();
  /**
   * Writes through the handle go to updateY, so they notify but are not recorded for undo; a
   * non-Long value throws ClassCastException.
   */
  private final FieldHandle yValue = new FieldHandle(this, new FieldDescriptor<PropertyOwner>(
      PropertyOwner::getY, (o, v) -> o.updateY((Long) v), PropertyOwner::addYListener, PropertyOwner::removeYListener));
}
