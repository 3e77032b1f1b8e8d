/*
 * Adapts a BooleanAtom to the ranged-value target interface. Raw values are 1 or 0, normalized
 * values come from the atom's converter in both directions, and display strings are the shared
 * "off" and "on" constants.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import unnamed.ParameterValue;
import unnamed.BooleanAtom;

import static com.drarovan.ramona.core.Asserts.check;

class BooleanValueAtomTarget extends ParameterValueTarget {
	public BooleanValueAtomTarget(ParameterProxy proxy, BooleanAtom value) {
		super(proxy, value);
	}

	@Override
	public ParameterValue getValue() {
		return ((BooleanAtom)mAtom).getValue();
	}

	@Override
	public double getCurrentValue() {
		return ((BooleanAtom) mAtom).getBoolean() ? 1 : 0;
	}

	@Override
	public double valueToNormalizedValue(final double rawValue) {
		// A raw value of 0.5 or more counts as true. For example, 0.7 becomes true, and the
		// converter then yields its normalized value.
		final boolean b = rawValue >= 0.5;
		return ((BooleanAtom) mAtom).getConverter().convert(b);
	}

	@Override
	public double normalizedValueToValue(double value) {
		assert check(value >= 0 && value <= 1);
		// The converter maps the normalized value to a boolean, which becomes raw 1 or 0.
		return ((BooleanAtom) mAtom).getConverter().convert(value) ?  1 : 0;
	}

	@Override
	public ControlSurfaceString createControlSurfaceStringForValue(final double rawValue) {
		assert check(rawValue == 0 || rawValue == 1);
		// Any nonzero raw value maps to ON, and only 0 maps to OFF.
		return rawValue == 0 ? OFF : ON;
	}

	private static final ControlSurfaceString OFF = new IntelligentControlSurfaceString("off");

	private static final ControlSurfaceString ON = new IntelligentControlSurfaceString("on");
}
