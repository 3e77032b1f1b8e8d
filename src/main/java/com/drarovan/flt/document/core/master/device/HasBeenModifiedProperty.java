/*
 * Exposes a device handle's modified flag as a read-only boolean property kept off the engine
 * side. getValue reads hasBeenModified, setRawValue assigns the handle's field directly, and
 * updateValue goes through updateModified. The settable, observable and handle views all return
 * the same BooleanValue from getModifiedValue, and listeners are registered on the handle itself.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import unnamed.AbstractBooleanParameter;
import unnamed.ServiceRegistry;
import unnamed.ModelClass;

/**
 * Boolean property "has_been_modified" of a device handle.
 */
public class HasBeenModifiedProperty extends AbstractBooleanParameter {

  public HasBeenModifiedProperty() {
    super("has_been_modified", 4946, true, false);
  }

  @Override
  public boolean getValue(final com.drarovan.ramona.core.CoreBinding target) {
    assert Asserts.check(target != null);
    return ((DeviceHandle) target).hasBeenModified();
  }

  /**
   * Writes the field directly and skips updateModified, so whatever updateModified does beyond
   * setting the flag does not happen on this path.
   */
  @Override
  public void setRawValue(final com.drarovan.ramona.core.CoreBinding target, final boolean value) {
    assert Asserts.check(target != null);
    ((DeviceHandle) target).modified = value;
  }

  @Override
  public void updateValue(final com.drarovan.ramona.core.CoreBinding target, final boolean value) {
    // Routes through the handle's updateModified rather than assigning the field directly.
    assert Asserts.check(target != null);
    ((DeviceHandle) target).updateModified(value);
  }

  @Override
  public boolean isEditable() {
    return false;
  }

  /**
   * One BooleanValue backs all three views, so a write through the settable view is seen by
   * observers of the same object.
   */
  public com.drarovan.ramona.core.BooleanValue getPropertyHandle(final com.drarovan.ramona.core.CoreBinding target) {
    assert Asserts.check(target != null);
    return ((DeviceHandle) target).getModifiedValue();
  }

  @Override
  public com.drarovan.ramona.core.SettableValue getSettable(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getPropertyHandle(target);
  }

  @Override
  public com.drarovan.ramona.core.ObservableValue getObservable(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getPropertyHandle(target);
  }

  @Override
  public com.drarovan.ramona.core.ValueHandle getHandle(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getPropertyHandle(target);
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceHandleType();
  }

  @Override
  public void addListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    assert Asserts.check(target != null);
    ((DeviceHandle) target).addModifiedListener(listener);
  }

  @Override
  public void removeListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    assert Asserts.check(target != null);
    ((DeviceHandle) target).removeModifiedListener(listener);
  }

  protected void defineOptions() {
    setAttribute("not_engine", Boolean.TRUE);
  }
}
