package com.drarovan.flt.control_surface.values;

import unnamed.MathUtil;
import unnamed.Parameter2;

/**
 * What a ranged value proxy is bound to: a program value with its mapping between raw values and
 * the normalized range 0..1, and its display text.
 */
public abstract class RangedValueTarget
{
  public abstract boolean isSettable();

  /** The observed program value. */
  public abstract Parameter2 getValue();

  public abstract double getCurrentValue();

  public abstract void setCurrentValue(double value);

  public abstract double valueToNormalizedValue(double value);

  public abstract double normalizedValueToValue(double normalizedValue);

  public abstract ControlSurfaceString createControlSurfaceStringForValue(double value);

  /** Moves the value by the increment in the normalized range, kept within 0..1. */
  public void incrementNormalized(double increment)
  {
    // Clamps in the normalized range, so 0.95 plus 0.1 gives 1.0. It is then mapped back, so any
    // rounding the subclass does still applies.
    final double normalized = MathUtil.clamp(valueToNormalizedValue(getCurrentValue()) + increment, 0, 1);
    setCurrentValue(normalizedValueToValue(normalized));
  }
}
