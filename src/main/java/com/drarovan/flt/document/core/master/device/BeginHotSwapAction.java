/*
 * Declares a function on device instances that takes two object references and returns the hot
 * swap session the instance creates. execute forwards to beginSwap, which casts the target to
 * DeviceInstance and passes both arguments through in the order they were declared.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.BaseFunction;
import unnamed.Descriptor;
import unnamed.HotSwapSession;
import unnamed.ObjectRefType;
import unnamed.ModelClass;
import unnamed.ParameterSetting;

/**
 * Function "begin_hot_swap": starts a hot swap session on a device instance.
 */
public class BeginHotSwapAction extends BaseFunction {

  public BeginHotSwapAction() {
    super("begin_hot_swap", 5444);
  }

  @Override
  public Object execute(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    return this.beginSwap(target, arguments);
  }

  @Override
  public ModelClass getOwnerClass() {
    return ServiceRegistry.deviceInstanceType();
  }

  @Override
  public Descriptor getResultType() {
    return ServiceRegistry.hotSwapSessionClass().getClassContext();
  }

  protected void defineParameters() {
    // The order of these declarations fixes the argument positions: index 0 is the context insert
    // session and index 1 the browsing session, matching get(0) and get(1) in beginSwap.
    this.addParameter((ParameterSetting) (new ParameterSetting("context_insert_session", ObjectRefType.get())));
    this.addParameter((ParameterSetting) (new ParameterSetting("browsing_session", ObjectRefType.get())));
    setAttribute("not_engine", Boolean.TRUE);
  }

  public HotSwapSession beginSwap(final com.drarovan.ramona.core.CoreBinding target, final List arguments) {
    // The check only runs when assertions are enabled; a target that is not a DeviceInstance fails
    // at the cast with ClassCastException.
    assert Asserts.check(target != null);
    return ((com.drarovan.flt.document.core.master.device.DeviceInstance) target).beginHotSwap(arguments.get(0), arguments
        .get(1));
  }
}
