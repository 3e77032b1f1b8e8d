package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.controller.api.SettableBooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.BooleanSource;

/**
 * A boolean value the script can also set: the write goes to the target on the document thread,
 * and the change comes back to the script like any other.
 */
public class SettableBooleanValueProxy extends BooleanValueProxy implements SettableBooleanValue
{
  public SettableBooleanValueProxy(ControlSurfaceObject controlSurfaceObject)
  {
    super(controlSurfaceObject);
  }

  @Override
  public void set(final boolean value)
  {
    assert Asserts.check(isControlSurfaceThread());
    // The target is read inside exec, on the document thread, because it may change before the
    // write runs.
    exec(() ->
    {
      BooleanSource target = getTarget();
      if (target != null)
      {
        // With no target connected, the write is dropped.
        target.setBoolValue(value);
      }
    });
  }

  /** Reads and writes on the document thread in one step, so the toggle uses the current state. */
  @Override
  public void toggle()
  {
    assert Asserts.check(isControlSurfaceThread());
    exec(() ->
    {
      BooleanSource target = getTarget();
      if (target != null)
      {
        target.setBoolValue(!target.getBoolValue());
      }
    });
  }
}
