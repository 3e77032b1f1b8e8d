/*
 * Holds a double along with the domain and unit of its value type, and formats it lazily through
 * ValueFormatter. get uses one set of format flags. getLimited changes the third flag to true and
 * turns the fourth on only when the limit is at least 8.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.InterpolationMode;
import unnamed.ValueFormatter;
import unnamed.ValueType;
import unnamed.ValueUnit;

public class DecimalValueTypeControlSurfaceString extends ControlSurfaceString {
    private final double mValue;
    private final InterpolationMode mDomain;
    private final ValueUnit mUnit;

    public DecimalValueTypeControlSurfaceString(double value, ValueType valueType) {
        mValue = value;
        mDomain = valueType.getDomain();
        mUnit = valueType.getUnit();
    }

    public String get() {
        return ValueFormatter.format(ValueFormatter.applyDomain(mDomain, mValue), mUnit, false, true, false);
    }

    public String getLimited(int limit) {
        // For example, limit 6 passes false as the fourth flag and limit 8 passes true. The limit
        // itself is not passed to the formatter.
        return ValueFormatter.format(ValueFormatter.applyDomain(mDomain, mValue), mUnit, true, limit >= 8, false);
    }

    protected boolean isSameAs(ControlSurfaceString o) {
        // o is cast to this class without a check, so it must be a
        // DecimalValueTypeControlSurfaceString.
        DecimalValueTypeControlSurfaceString other = (DecimalValueTypeControlSurfaceString) o;
        // Two strings count as the same only when the raw double, the domain and the unit all
        // match. The domain and unit are compared by reference.
        return mValue == other.mValue && mDomain == other.mDomain && mUnit == other.mUnit;
    }
}
