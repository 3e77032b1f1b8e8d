/*
 * Declares a void function on nested chain hosts that inserts a nested device chain at an index,
 * with a flag for copying. execute casts the target to NestedChainHost, casts and unboxes the
 * three arguments in declared order, and returns null.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

import unnamed.ArrangerHeaderSource;
import unnamed.ServiceRegistry;
import unnamed.BaseFunction;
import unnamed.PrimitiveType;
import unnamed.Descriptor;
import unnamed.Descriptors;
import unnamed.ModelClass;
import unnamed.ParameterSetting;

/**
 * Function "insert_nested_device_chain": inserts a nested device chain at an index.
 */
public class InsertNestedDeviceChainAction extends BaseFunction {

  public InsertNestedDeviceChainAction() {
    super("insert_nested_device_chain", 2301);
  }

  @Override
  public Object execute(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    // Argument 0 is cast to ArrangerHeaderSource; arguments 1 and 2 are unboxed as Integer and
    // Boolean, so a null in either slot throws NullPointerException.
    assert Asserts.check(target != null);
    ((com.drarovan.flt.document.core.master.device.NestedChainHost) target).insertNestedDeviceChain((ArrangerHeaderSource) arguments
        .get(0), ((Integer) arguments.get(1)).intValue(), ((Boolean) arguments.get(2)).booleanValue());
    return null;
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.nestedChainHostType();
  }

  @Override
  public Descriptor getResultType() {
    return Descriptors.voidType();
  }

  protected void defineParameters() {
    // The order here sets the positions that execute reads: 0 is the chain, 1 the index and 2
    // should_copy.
    this
        .addParameter((ParameterSetting) (new ParameterSetting("nested_device_chain", ServiceRegistry.nestedDeviceChainClass().getClassContext())));
    this.addParameter((ParameterSetting) (new ParameterSetting("index", PrimitiveType.INT)));
    this.addParameter((ParameterSetting) (new ParameterSetting("should_copy", PrimitiveType.BOOLEAN)));
    setAttribute("not_engine", Boolean.TRUE);
  }
}
