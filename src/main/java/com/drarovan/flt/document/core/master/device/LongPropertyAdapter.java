/*
 * Exposes a PropertyOwner's "y" value as a long property in the "desktop" category. Reads go
 * through getY. Writes take one of three paths: setRawValue assigns the field directly, setValue
 * calls setY, and updateValue calls updateY. The LongValue from getYValue serves as the settable,
 * observable and handle view, and listeners are registered on the owner.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import unnamed.AbstractLongProperty;
import unnamed.ServiceRegistry;
import unnamed.ModelClass;

/**
 * Long property "y" of a property owner.
 */
public class LongPropertyAdapter extends AbstractLongProperty {

  public LongPropertyAdapter() {
    super("y", 18, false, 0L, Long.MIN_VALUE, Long.MAX_VALUE);
  }

  @Override
  public long getValue(final com.drarovan.ramona.core.CoreBinding target) {
    assert Asserts.check(target != null);
    return ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).getY();
  }

  /**
   * Assigns the field directly, so anything setY or updateY would do on a change is skipped.
   */
  @Override
  public void setRawValue(final com.drarovan.ramona.core.CoreBinding target, final long value) {
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).y = value;
  }

  /**
   * setValue and updateValue reach the owner through different methods, setY and updateY; callers
   * must choose the path whose behavior they need.
   */
  @Override
  public void setValue(final com.drarovan.ramona.core.CoreBinding target, final long value) {
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).setY(value);
  }

  @Override
  public void updateValue(final com.drarovan.ramona.core.CoreBinding target, final long value) {
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).updateY(value);
  }

  /**
   * A single LongValue backs all three views, so a write through one is visible through the
   * others.
   */
  public com.drarovan.ramona.core.LongValue getBackingTarget(final com.drarovan.ramona.core.CoreBinding target) {
    assert Asserts.check(target != null);
    return ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).getYValue();
  }

  @Override
  public com.drarovan.ramona.core.SettableValue getSettable(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getBackingTarget(target);
  }

  @Override
  public com.drarovan.ramona.core.ObservableValue getObservable(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getBackingTarget(target);
  }

  @Override
  public com.drarovan.ramona.core.ValueHandle getHandle(final com.drarovan.ramona.core.CoreBinding target) {
    return this.getBackingTarget(target);
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.propertyOwnerType();
  }

  /**
   * Listeners are stored on the owner, so adding and removing must use the same target.
   */
  @Override
  public void addListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).addYListener(listener);
  }

  @Override
  public void removeListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.PropertyOwner) target).removeYListener(listener);
  }

  protected void defineOptions() {
    setAttribute("category", "desktop");
  }
}
