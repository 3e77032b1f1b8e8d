package com.drarovan.flt.control_surface.values;

import unnamed.IntegerAtom;

/**
 * The modulated value of the atom: what it is with modulation applied. The document's atoms carry
 * no modulation of their own, so it follows the value; scripts only read it.
 */
class ModulatedIntegerValueAtomTarget extends IntegerValueAtomTarget {
    public ModulatedIntegerValueAtomTarget(ParameterProxy proxy, IntegerAtom atom) {
        super(proxy, atom);
    }

    @Override
    public boolean isSettable() {
        // Read only: scripts may observe this value but not write it.
        return false;
    }
}
