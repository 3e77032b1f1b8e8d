/*
 * Defines an event on device instances that carries a parameter and the text it now displays.
 * createObject builds a ParameterDisplayChange from a raw value array, and setValueObject hands
 * that event to the instance's onChildParameterDisplayChanged. Listeners are added to and removed
 * from the instance's child-parameter display listener set. The attributes keep the event off the
 * engine side and out of slave transfers.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import unnamed.AbstractSampleParameter;
import unnamed.ServiceRegistry;
import unnamed.DeviceParameter;
import unnamed.ModelClass;
import unnamed.ParameterDisplayChange;
import unnamed.ParameterSetting;
import unnamed.PrimitiveType;

/**
 * Event "child_parameter_value_display_changed": the displayed value of a child parameter changed.
 */
public class ChildParameterDisplayEvent extends AbstractSampleParameter {

  public ChildParameterDisplayEvent() {
    super("child_parameter_value_display_changed", 5246);
  }

  @Override
  public Object createObject(final com.drarovan.ramona.core.CoreBinding target, final Object[] values) {
    return this.createDisplayEvent(target, values);
  }

  @Override
  public void setValueObject(final com.drarovan.ramona.core.CoreBinding target, final Object event) {
    // The event object must be a ParameterDisplayChange, or the cast throws ClassCastException.
    this.sendDisplayEvent(target, (ParameterDisplayChange) event);
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceInstanceType();
  }

  @Override
  public void addListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).addChildParameterDisplayListener(listener);
  }

  @Override
  public void removeListener(final com.drarovan.ramona.core.CoreBinding target, final unnamed.ValueListener listener) {
    ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).removeChildParameterDisplayListener(listener);
  }

  protected void defineParameters() {
    // Declaration order sets the layout of the value array: values[0] is the parameter and
    // values[1] the display text, as createDisplayEvent reads them.
    this.addParameter((ParameterSetting) (new ParameterSetting("parameter", ServiceRegistry.parameterClass().getClassContext())));
    this.addParameter((ParameterSetting) (new ParameterSetting("value_display", PrimitiveType.STRING)));
    setAttribute("not_engine", Boolean.TRUE);
    setAttribute("dont_send_to_slave", Boolean.TRUE);
  }

  public ParameterDisplayChange createDisplayEvent(final com.drarovan.ramona.core.CoreBinding target, final Object[] values) {
    // values[0] must be a DeviceParameter. values[1] is turned into text with toString, so a null
    // display value throws NullPointerException here.
    return new ParameterDisplayChange((com.drarovan.flt.document.core.master.device.DeviceInstance) target, (DeviceParameter) values[0],
        values[1].toString());
  }

  public void sendDisplayEvent(final com.drarovan.ramona.core.CoreBinding target, final ParameterDisplayChange event) {
    // The target must be a DeviceInstance; the assertion catches a null target only when
    // assertions are enabled.
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).onChildParameterDisplayChanged(event);
  }
}
