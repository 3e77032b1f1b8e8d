/*
 * Base adapter that links a ParameterProxy to one document Atom. Writes and increments go to the
 * atom and then trigger the proxy's value notification, and settability comes from the value
 * object a subclass returns from getValue().
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import unnamed.Atom;

abstract class ParameterValueTarget extends RangedValueTarget {

    protected ParameterValueTarget(final ParameterProxy parameterProxy, final Atom atom) {
        assert Asserts.check(parameterProxy != null);
        assert Asserts.check(atom != null);
        mParameterProxy = parameterProxy;
        mAtom = atom;
    }

    public ParameterProxy getParameterProxy() {
        return mParameterProxy;
    }

    public Atom getAtom() {
        return mAtom;
    }

    @Override
    public boolean isSettable() {
        return getValue().isSettable();
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Requires the exact same class, so targets of different subclasses never compare equal,
        // even over the same proxy and atom; otherwise the proxy and atom are compared by
        // identity.
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        final ParameterValueTarget otherTarget = (ParameterValueTarget)o;
        return mParameterProxy == otherTarget.mParameterProxy && mAtom == otherTarget.mAtom;
    }

    @Override
    public void setCurrentValue(final double value) {
        mAtom.setCurrentValue(value);
        mParameterProxy.showValueNotification();
    }

    @Override
    public void incrementNormalized(final double inc) {
        mAtom.incrementNormalized(inc);
        mParameterProxy.showValueNotification();
    }

    private final ParameterProxy mParameterProxy;
    protected final Atom mAtom;
}
