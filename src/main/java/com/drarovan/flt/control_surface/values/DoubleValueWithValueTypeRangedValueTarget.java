/*
 * Ranged target whose reads and writes go straight to a DoubleTarget. Normalization in both
 * directions and display strings are delegated to the given ValueType, so its domain and unit
 * decide the mapping and formatting. No explicit minimum or maximum is stored.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import unnamed.DoubleTarget;
import unnamed.ValueType;

public class DoubleValueWithValueTypeRangedValueTarget extends RangedValueTarget {
    private final DoubleTarget mValue;
    private final ValueType mValueType;

    public DoubleValueWithValueTypeRangedValueTarget(DoubleTarget value, ValueType valueType) {
        assert (Asserts.check(value != null));
        assert (Asserts.check(valueType != null));
        mValue = value;

        mValueType = valueType;
    }

    public boolean isSettable() {
        return mValue.isSettable();
    }

    public DoubleTarget getValue() {
        return mValue;
    }

    public double getCurrentValue() {
        return mValue.getDoubleValue();
    }

    public void setCurrentValue(double v) {
        mValue.setDoubleValue(v);
    }

    public double valueToNormalizedValue(double v) {
        return mValueType.toNormalized(v);
    }

    public double normalizedValueToValue(double v) {
        return mValueType.fromNormalized(v);
    }

    public ControlSurfaceString createControlSurfaceStringForValue(double v) {
        // The string keeps v together with the value type and formats it with that type's domain
        // and unit when it is read.
        return new DecimalValueTypeControlSurfaceString(v, mValueType);
    }

}
