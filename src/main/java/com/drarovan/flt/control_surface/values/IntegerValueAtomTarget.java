package com.drarovan.flt.control_surface.values;

import unnamed.IntegerAtom;
import unnamed.TargetValue;

/**
 * Exposes an integer atom as a ranged value: its minimum to maximum map linearly onto 0..1, and
 * normalized values round to the nearest whole number.
 */
class IntegerValueAtomTarget extends ParameterValueTarget {
    public IntegerValueAtomTarget(ParameterProxy proxy, IntegerAtom atom) {
        super(proxy, atom);
    }

    @Override
    public TargetValue getValue() {
        return ((IntegerAtom) mAtom).getTargetValue();
    }

    @Override
    public double getCurrentValue() {
        return ((IntegerAtom) mAtom).getValue();
    }

    @Override
    public double valueToNormalizedValue(double value) {
        final IntegerAtom atom = (IntegerAtom) mAtom;
        // Needs the minimum to differ from the maximum. With a minimum of 0 and a maximum of 10, a
        // value of 5 gives 0.5.
        return (value - atom.getMinimum()) / (atom.getMaximum() - atom.getMinimum());
    }

    @Override
    public double normalizedValueToValue(double value) {
        final IntegerAtom atom = (IntegerAtom) mAtom;
        // With a minimum of 0 and a maximum of 10, 0.27 gives 2.7, which rounds to 3.
        return Math.round(atom.getMinimum() + value * (atom.getMaximum() - atom.getMinimum()));
    }

    @Override
    public ControlSurfaceString createControlSurfaceStringForValue(double value) {
        // The cast truncates, so 2.9 shows as "2".
        return new TruncatingControlSurfaceString(String.valueOf((int) value));
    }
}
