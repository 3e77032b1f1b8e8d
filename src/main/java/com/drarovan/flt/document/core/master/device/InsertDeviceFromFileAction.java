/*
 * Declares a void function on device chains that inserts a device from a file location at an
 * index. execute casts the target to DeviceChain, converts the two arguments and returns null.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.BaseFunction;
import unnamed.Descriptor;
import unnamed.Descriptors;
import unnamed.PrimitiveType;
import unnamed.ModelClass;
import unnamed.ParameterSetting;

/**
 * Function "insert_device_from_file": inserts a device loaded from a file at an index.
 */
public class InsertDeviceFromFileAction extends BaseFunction {

  public InsertDeviceFromFileAction() {
    super("insert_device_from_file", 2302);
  }

  @Override
  public Object execute(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    // Argument 0 is converted with toString, so null throws NullPointerException. Argument 1 must
    // be an Integer and is unboxed, so null also throws.
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.DeviceChain) target).insertDeviceFromFile(arguments
        .get(0).toString(), ((Integer) arguments.get(1)).intValue());
    return null;
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceChainType();
  }

  @Override
  public Descriptor getResultType() {
    return Descriptors.voidType();
  }

  protected void defineParameters() {
    // The declaration order fixes the positions: index 0 is the file location and index 1 the
    // insert index.
    this.addParameter((ParameterSetting) (new ParameterSetting("file_location", PrimitiveType.STRING)));
    this.addParameter((ParameterSetting) (new ParameterSetting("index", PrimitiveType.INT)));
    setAttribute("not_engine", Boolean.TRUE);
  }
}
