package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.DoubleAttribute;

/**
 * A ranged value bound to a number setting (of the document or the preferences): linear between
 * the setting's bounds, shown as the plain number.
 */
abstract class NumberSettingRangedValueTarget extends RangedValueTarget
{
  protected NumberSettingRangedValueTarget(Object setting)
  {
    // A null setting is caught only when assertions are enabled.
    assert Asserts.check(setting != null);
    mSetting = setting;
  }

  @Override
  public abstract DoubleAttribute getValue();

  public abstract double getMinValue();

  public abstract double getMaxValue();

  @Override
  public double getCurrentValue()
  {
    return getValue().getDoubleValue();
  }

  @Override
  public void setCurrentValue(double value)
  {
    getValue().setDoubleValue(value);
  }

  @Override
  public ControlSurfaceString createControlSurfaceStringForValue(double value)
  {
    // String.valueOf on a double always shows a decimal part, so 3 is shown as "3.0".
    return new TruncatingControlSurfaceString(String.valueOf(value));
  }

  protected final Object mSetting;
}
