/*
 * Declares a function on device instances that takes no arguments and returns the instance's
 * hasDrumPads result as a Boolean. execute forwards to readHasDrumPads, which ignores the argument
 * list. The attributes keep the function off the engine side and out of slave transfers.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.BaseFunction;
import unnamed.PrimitiveType;
import unnamed.Descriptor;
import unnamed.ModelClass;

/**
 * Function "has_drum_pads": reports whether a device instance has drum pads.
 */
public class HasDrumPadsProperty extends BaseFunction {

  public HasDrumPadsProperty() {
    super("has_drum_pads", 5070);
  }

  public Boolean readHasDrumPads(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    assert Asserts.check(target != null);
    return ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).hasDrumPads();
  }

  @Override
  public Object execute(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    return this.readHasDrumPads(target, arguments);
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceInstanceType();
  }

  @Override
  public Descriptor getResultType() {
    return PrimitiveType.BOOLEAN;
  }

  /**
   * No parameters are declared here, which is why the argument list is never read.
   */
  protected void defineParameters() {
    setAttribute("not_engine", Boolean.TRUE);
    setAttribute("dont_send_to_slave", Boolean.TRUE);
  }
}
