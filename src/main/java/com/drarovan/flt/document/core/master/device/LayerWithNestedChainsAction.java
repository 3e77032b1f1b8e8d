/*
 * Declares a void function on device instances that layers the instance with a set of nested
 * device chains, with a flag for copying. execute casts the target to DeviceInstance, passes
 * argument 0 as a List and unboxes argument 1, then returns null.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.BaseFunction;
import unnamed.PrimitiveType;
import unnamed.Descriptor;
import unnamed.Descriptors;
import unnamed.ModelClass;
import unnamed.ParameterSetting;
import unnamed.ValueSource2;

/**
 * Function "layer_with_nested_device_chains": layers a device with the given nested device chains.
 */
public class LayerWithNestedChainsAction extends BaseFunction {

  public LayerWithNestedChainsAction() {
    super("layer_with_nested_device_chains", 2398);
  }

  @Override
  public Object execute(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    // Argument 0 must be a List and argument 1 a Boolean; a null flag throws NullPointerException
    // when unboxed.
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).layerWithNestedDeviceChains((List) arguments
        .get(0), ((Boolean) arguments.get(1)).booleanValue());
    return null;
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceInstanceType();
  }

  @Override
  public Descriptor getResultType() {
    return Descriptors.voidType();
  }

  protected void defineParameters() {
    // The chain parameter's type wraps the nested chain class context in ValueSource2, and execute
    // receives it as a List; should_copy comes second.
    this.addParameter((ParameterSetting) (new ParameterSetting("nested_device_chains",
        new ValueSource2(ServiceRegistry.nestedDeviceChainClass().getClassContext()))));
    this.addParameter((ParameterSetting) (new ParameterSetting("should_copy", PrimitiveType.BOOLEAN)));
    setAttribute("not_engine", Boolean.TRUE);
  }
}
