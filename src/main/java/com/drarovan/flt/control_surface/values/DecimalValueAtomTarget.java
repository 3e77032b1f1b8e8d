/*
 * Adapts a DecimalAtom as a parameter value target. Each method casts the stored atom and forwards
 * to it, so normalization both ways and display strings all follow the atom's value type.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.DecimalAtom;
import unnamed.DoubleTarget;

class DecimalValueAtomTarget extends ParameterValueTarget {
    public DecimalValueAtomTarget(ParameterProxy valueProxy, DecimalAtom target) {
        super(valueProxy, target);
    }

    public DoubleTarget getValue() {
        return ((DecimalAtom) this.mAtom).getValue();
    }

    public double getCurrentValue() {
        return ((DecimalAtom) this.mAtom).getCurrentValue();
    }

    public double valueToNormalizedValue(double v) {
        return ((DecimalAtom) this.mAtom).getValueType().toNormalized(v);
    }

    public double normalizedValueToValue(double v) {
        return ((DecimalAtom) this.mAtom).getValueType().fromNormalized(v);
    }

    public ControlSurfaceString createControlSurfaceStringForValue(double v) {
        // The string keeps the raw value together with the atom's value type, so formatting
        // happens later through that type's domain and unit.
        return new DecimalValueTypeControlSurfaceString(v, ((DecimalAtom) this.mAtom).getValueType());
    }
}
