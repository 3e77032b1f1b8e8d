/*
 * Ranged value target over a numeric preference setting that is always settable and maps linearly
 * between the setting's minimum and maximum and 0..1.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.DoubleAttribute;

import unnamed.NumberSetting;

class PreferencesNumberSettingRangedValueTarget extends NumberSettingRangedValueTarget {

    public PreferencesNumberSettingRangedValueTarget(final NumberSetting numberSetting) {
        super(numberSetting);
    }

    @Override
    public boolean isSettable() {
        return true;
    }

    @Override
    public DoubleAttribute getValue() {
        return ((NumberSetting)mSetting).getValue();
    }

    @Override
    public double getMinValue() {
        return ((NumberSetting)mSetting).getMinimum();
    }

    @Override
    public double getMaxValue() {
        return ((NumberSetting)mSetting).getMaximum();
    }

    @Override
    public double valueToNormalizedValue(final double value) {
        // With min 20 and max 100, value 60 gives (60-20)/80 = 0.5; a value outside the range
        // fails the assertion.
        final double normalizedValue = (value - getMinValue()) / (getMaxValue() - getMinValue());
        assert Asserts.check(normalizedValue >= 0.0 && normalizedValue <= 1.0);
        return normalizedValue;
    }

    @Override
    public double normalizedValueToValue(final double value) {
        assert Asserts.check(value >= 0.0 && value <= 1.0);
        // The inverse of the map above: 0.5 gives 20 + 0.5*80 = 60.
        return getMinValue() + value * (getMaxValue() - getMinValue());
    }
}
