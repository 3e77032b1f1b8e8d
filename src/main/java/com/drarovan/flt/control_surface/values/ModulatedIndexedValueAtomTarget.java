package com.drarovan.flt.control_surface.values;

import unnamed.IndexedAtom;

/**
 * The modulated value of the atom: what it is with modulation applied. The document's atoms carry
 * no modulation of their own, so it follows the value; scripts only read it.
 */
class ModulatedIndexedValueAtomTarget extends IndexedValueAtomTarget {
    public ModulatedIndexedValueAtomTarget(ParameterProxy proxy, IndexedAtom atom) {
        super(proxy, atom);
    }

    @Override
    public boolean isSettable() {
        // Read only: scripts may observe this value but not write it.
        return false;
    }
}
