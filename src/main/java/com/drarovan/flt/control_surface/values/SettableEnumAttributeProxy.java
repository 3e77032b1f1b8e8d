package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.controller.api.SettableEnumValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;
import com.drarovan.ramona.core.DropEvent;
import com.drarovan.ramona.core.EnumItem;

import unnamed.ValueRangeException;

/**
 * An enum attribute the script can also set by the name of a constant; the write goes to the
 * attribute on the document thread.
 */
public class SettableEnumAttributeProxy extends EnumAttributeProxy implements SettableEnumValue
{
  public SettableEnumAttributeProxy(ControlSurfaceObject owner, EnumItem value)
  {
    super(owner, value);
  }

  /** A name that is none of the constants fails at once, on the script thread. */
  @SuppressWarnings("unchecked")
  @Override
  public void set(String value)
  {
    assert Asserts.check(isControlSurfaceThread());
    // Converted on the script thread, so an unknown name throws to the caller instead of being
    // lost on the document thread.
    final EnumItem item = convertStringValueToEnumValue(value);
    if (item == null)
    {
      throw new ValueRangeException("Invalid value " + value + " for " + getEnumDefinition().getName());
    }
    exec(() ->
    {
      // The target is read when exec runs; it may have changed since set was called, or be gone.
      DropEvent target = (DropEvent)getTarget();
      if (target != null)
      {
        target.setValue(item);
      }
    });
  }
}
