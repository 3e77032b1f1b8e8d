/*
 * Adapts a plugin device parameter atom to a ranged value. Current and target values come from the
 * atom, conversion to and from normalized values uses the atom's own range, and the display text
 * is the plugin's own text.
 */
package com.drarovan.flt.control_surface.values;

import unnamed.TargetValue;
import unnamed.PluginDeviceParameterAtom;

class PluginDeviceParameterAtomTarget extends ParameterValueTarget {

    public PluginDeviceParameterAtomTarget(final ParameterProxy parameterProxy, final PluginDeviceParameterAtom atom) {
        super(parameterProxy, atom);
    }

    @Override
    public TargetValue getValue() {
        return ((PluginDeviceParameterAtom)mAtom).getTargetValue();
    }

    @Override
    public double getCurrentValue() {
        return ((PluginDeviceParameterAtom)mAtom).getCurrentValue();
    }

    @Override
    public double valueToNormalizedValue(final double value) {
        return ((PluginDeviceParameterAtom)mAtom).getRange().toNormalized(value);
    }

    @Override
    public double normalizedValueToValue(final double value) {
        return ((PluginDeviceParameterAtom)mAtom).getRange().fromNormalized(value);
    }

    @Override
    public ControlSurfaceString createControlSurfaceStringForValue(final double value) {
        // The value argument is ignored; the string always holds the atom's current display text.
        return new TruncatingControlSurfaceString(((PluginDeviceParameterAtom)mAtom).getDisplayText());
    }
}
