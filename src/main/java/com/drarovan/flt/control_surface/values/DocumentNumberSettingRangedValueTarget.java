/*
 * Exposes a NumberSetting as a ranged target that is always settable. The value, minimum and
 * maximum are read from the setting on each call, and conversion to and from the 0..1 range is
 * linear between those bounds.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.DoubleAttribute;

import unnamed.NumberSetting;

class DocumentNumberSettingRangedValueTarget extends NumberSettingRangedValueTarget {
    public DocumentNumberSettingRangedValueTarget(NumberSetting setting) {
        super(setting);
    }

    public boolean isSettable() {
        return true;
    }

    public DoubleAttribute getValue() {
        return ((NumberSetting) this.mSetting).getValue();
    }

    public double getMinValue() {
        return ((NumberSetting) this.mSetting).getMinValue();
    }

    public double getMaxValue() {
        return ((NumberSetting) this.mSetting).getMaxValue();
    }

    @Override
    public double valueToNormalizedValue(double v) {
        // For example, with min 10 and max 30, v = 15 gives (15 - 10) / 20 = 0.25.
        double result = (v - getMinValue()) / (getMaxValue() - getMinValue());
        assert (Asserts.check(result >= 0.0d && result <= 1.0d));
        return result;
    }

    @Override
    public double normalizedValueToValue(double v) {
        assert (Asserts.check(v >= 0.0 && v <= 1.0));
        // Inverse of the mapping above: with min 10 and max 30, 0.25 gives 10 + 0.25 * 20 = 15.
        return getMinValue() + v * (getMaxValue() - getMinValue());
    }
}
