/*
 * Script writes are not applied at once: each is queued with exec to run on the document thread,
 * where the current target is read at that time.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.controller.api.SettableDoubleValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.DoubleTarget;

/**
 * A double value the script can also set and move; writes go to the target on the document
 * thread.
 */
public class SettableDoubleValueProxy extends DoubleValueProxy implements SettableDoubleValue
{
  public SettableDoubleValueProxy(ControlSurfaceObject parent)
  {
    super(parent);
  }

  @Override
  public void set(final double value)
  {
    assert Asserts.check(isControlSurfaceThread());
    exec(() ->
    {
      DoubleTarget target = (DoubleTarget)getTarget();
      // A missing target, or one that refuses setting, drops the write without any error reaching
      // the script.
      if (target != null && target.isSettable())
      {
        target.setDoubleValue(value);
      }
    });
  }

  @Override
  public void inc(final double amount)
  {
    assert Asserts.check(isControlSurfaceThread());
    exec(() ->
    {
      DoubleTarget target = (DoubleTarget)getTarget();
      if (target != null && target.isSettable())
      {
        // The sum comes from the target's value on the document thread, not from the script's
        // mirror, so 0.5 plus 0.1 writes 0.6, with no clamping here.
        target.setDoubleValue(target.getDoubleValue() + amount);
      }
    });
  }
}
