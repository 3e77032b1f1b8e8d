/*
 * Wraps a DoubleTarget together with a fixed minimum and maximum, maps values linearly to and from
 * 0..1, and builds display strings with String.valueOf. createForAttribute chooses how to handle
 * an attribute. When the attribute's type is a ValueType, it returns the value-type variant.
 * Otherwise it returns this class, with the attribute's own minimum and maximum as the bounds.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.DoubleAttribute;

import unnamed.DoubleTarget;
import unnamed.ValueType;
import unnamed.ValueTypeBase;
import unnamed.ValueTypes;

public class DoubleValueRangedValueTarget extends RangedValueTarget {
    private final DoubleTarget mDoubleValue;
    private final double mMin;
    private final double mMax;

    public static RangedValueTarget createForAttribute(DoubleAttribute attribute) {
        assert (Asserts.check(attribute != null));
        ValueTypeBase type = ValueTypes.typeOf(attribute);

        // The attribute's type must be either null or a ValueType, and only a ValueType goes to
        // the value-type variant.
        assert (Asserts.check(type != null ? type instanceof ValueType : true));
        if (type instanceof ValueType) {
            return new DoubleValueWithValueTypeRangedValueTarget(attribute, (ValueType) type);
        }
        Double min = (Double) attribute.getMinValue();
        assert (Asserts.check(min != null));
        Double max = (Double) attribute.getMaxValue();
        assert (Asserts.check(max != null));
        // A null bound falls back to the widest finite range, -Double.MAX_VALUE up to
        // Double.MAX_VALUE.
        final double minValue = min != null ? min : -Double.MAX_VALUE;
        final double maxValue = max != null ? max : Double.MAX_VALUE;
        return new DoubleValueRangedValueTarget(attribute, minValue, maxValue);
    }

    public DoubleValueRangedValueTarget(DoubleTarget value, double min, double max) {
        assert (Asserts.check(value != null));
        mDoubleValue = value;
        mMin = min;
        mMax = max;
    }

    public boolean isSettable() {
        return mDoubleValue.isSettable();
    }

    public DoubleTarget getValue() {
        return mDoubleValue;
    }

    public double getCurrentValue() {
        return mDoubleValue.getDoubleValue();
    }

    public void setCurrentValue(double v) {
        this.mDoubleValue.setDoubleValue(v);
    }

    public double valueToNormalizedValue(double v) {
        // For example, with min -1 and max 1, v = 0 gives (0 + 1) / 2 = 0.5.
        double result = (v - getMinValue()) / (getMaxValue() - getMinValue());
        assert (Asserts.check(result >= 0.0 && result <= 1.0));
        return result;
    }

    public double normalizedValueToValue(double v) {
        assert (Asserts.check(v >= 0.0 && v <= 1.0));
        // Inverse of the mapping above: with min -1 and max 1, 0.5 gives -1 + 0.5 * 2 = 0.
        return getMinValue() + v * (getMaxValue() - getMinValue());
    }

    public ControlSurfaceString createControlSurfaceStringForValue(double v) {
        // For example, 0.5 becomes "0.5". Java's text form is used, so large or tiny values may
        // come out in E notation, such as "1.0E10".
        String s = String.valueOf(v);
        return new TruncatingControlSurfaceString(s);
    }

    public double getMinValue() {
        return mMin;
    }

    private double getMaxValue() {
        return mMax;
    }
}
