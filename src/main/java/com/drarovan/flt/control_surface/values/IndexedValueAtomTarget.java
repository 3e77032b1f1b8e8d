/*
 * Turns an indexed atom's value into display text: the double is cast to an index, so 2.9 becomes
 * choice 2, and that choice's key is looked up in the application's value names.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.flt.app.Application;

import unnamed.IndexedAtom;
import unnamed.ValueKey;

/** An integer target whose values are shown by the names of the atom's choices. */
class IndexedValueAtomTarget extends IntegerValueAtomTarget {
    public IndexedValueAtomTarget(ParameterProxy proxy, IndexedAtom atom) {
        super(proxy, atom);
    }

    @Override
    public ControlSurfaceString createControlSurfaceStringForValue(double value) {
        final ValueKey key = ((IndexedAtom) mAtom).getValueKey((int) value);
        // An index with no key falls back to the plain integer text of the parent, such as "7".
        if (key == null) {
            return super.createControlSurfaceStringForValue(value);
        }
        return new IntelligentControlSurfaceString((String) Application.getInstance().getValueNames().lookup(key).getValue());
    }
}
