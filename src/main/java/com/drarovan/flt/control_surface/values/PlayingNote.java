/*
 * Immutable pitch and velocity of a sounding note, both asserted to lie in 0..127. Equality and
 * hashing use both fields: pitch 60 with velocity 100 hashes to 31*60+100 = 1960.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;

public final class PlayingNote implements com.drarovan.extension.controller.api.PlayingNote {

    public PlayingNote(final int pitch, final int velocity) {
        assert Asserts.check(pitch >= 0);
        assert Asserts.check(pitch <= 127);
        assert Asserts.check(velocity >= 0);
        assert Asserts.check(velocity <= 127);
        mPitch = pitch;
        mVelocity = velocity;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o != null && o.getClass() == getClass()) {
            final PlayingNote other = (PlayingNote)o;
            return mPitch == other.mPitch && mVelocity == other.mVelocity;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * mPitch + mVelocity;
    }

    @Override
    public int pitch() {
        return mPitch;
    }

    @Override
    public int velocity() {
        return mVelocity;
    }

    private final int mPitch;
    private final int mVelocity;

}
