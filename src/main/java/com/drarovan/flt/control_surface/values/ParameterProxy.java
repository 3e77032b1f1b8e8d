/*
 * Connects a control-surface parameter to a document atom. Value reads and writes go to a main
 * RangedValueProxy, and a second proxy reports the modulated value. When an atom connects,
 * connectToTarget picks a pair of value adapters for the atom's concrete kind and replays any
 * touch or indication requested while nothing was connected. Touch, indication and reset are
 * queued with exec from the control-surface thread and run on the document thread. There,
 * mIsTouched and mShouldIndicate hold the requested state, so begin/end gesture and add/remove
 * indication calls stay paired across reconnections.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.RangedValue;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.UUID;

import unnamed.DecimalValueAtom;
import unnamed.DecimalValueFormatter;
import unnamed.ParameterDisplayMode;
import unnamed.DisplayModes;
import unnamed.DocumentDisplaySettings;
import unnamed.Atom;
import unnamed.IndexedAtom;
import unnamed.IntegerAtom;
import unnamed.PluginDeviceParameterAtom;
import unnamed.ValueKey;
import unnamed.BooleanAtom;

public class ParameterProxy extends ValueAtomProxy {

    public ParameterProxy(final ControlSurfaceObject cs) {
        super(cs);
        // createValueProxy is protected and can be overridden, so a subclass decides the type of
        // the main proxy; the modulated proxy is always a plain RangedValueProxy.
        mValue = createValueProxy();
        mModulatedValue = new RangedValueProxy(this);
    }

    protected RangedValueProxy createValueProxy() {
        return new RangedValueProxy(this);
    }

    @Override
    public void markInterested() {
        // Only the main value is marked; mModulatedValue is not touched here.
        mValue.markInterested();
    }

    @Override
    public double getRaw() {
        return mValue.getRaw();
    }

    @Override
    public double get() {
        return mValue.get();
    }

    @Override
    public SettableRangedValue value() {
        newSince(2);
        // This is the same object the deprecated direct setters and observers use, so both API
        // styles share one value and one set of observers.
        return mValue;
    }

    @Override
    public RangedValue modulatedValue() {
        newSince(2);
        return mModulatedValue;
    }

    /**
     * The deprecated observer methods below forward to mValue, so their callbacks fire for the
     * same changes as observers added through value().
     */
    public void addValueObserver(final DoubleValueChangedCallback callback) {
        deprecated(1, 2, "Use value().addValueObserver(callback) instead");
        mValue.addValueObserver(callback);
    }

    @Override
    public void addValueObserver(final int range, final IntegerValueChangedCallback callback) {
        deprecated(1, 2, "Use value().addValueObserver(range, callback) instead");
        mValue.addValueObserver(range, callback);
    }

    @Override
    public void addRawValueObserver(final DoubleValueChangedCallback callback) {
        deprecated(1, 2, "Use value().addValueObserver(callback) instead");
        mValue.addRawValueObserver(callback);
    }

    @Override
    public StringValue displayedValue() {
        return mValue.displayedValue();
    }

    @Override
    public void addValueDisplayObserver(final int maximumCharacters, final String allowedCharacters,
        final StringValueChangedCallback callback) {

        deprecated(1, 2, "Use value().displayedValue() instead");
        mValue.getDisplayedValue().addValueObserver(maximumCharacters, allowedCharacters, callback);
    }

    @Override
    public void set(final double value) {
        // Writes assert the control-surface thread and are handed straight to mValue, which acts
        // on whatever target connectToTarget installed, or on none if disconnected.
        assert Asserts.check(isControlSurfaceThread());
        mValue.set(value);
    }

    @Override
    public final void set(final Number value, final Number steps) {
        assert Asserts.check(isControlSurfaceThread());
        mValue.set(value, steps);
    }

    @Override
    public void setRaw(final double value) {
        assert Asserts.check(isControlSurfaceThread());
        mValue.setRaw(value);
    }

    @Override
    public void inc(final double inc) {
        assert Asserts.check(isControlSurfaceThread());
        mValue.inc(inc);
    }

    @Override
    public void inc(final Number inc, final Number steps) {
        assert Asserts.check(isControlSurfaceThread());
        mValue.inc(inc, steps);
    }

    @Override
    public void incRaw(final double inc) {
        assert Asserts.check(isControlSurfaceThread());
        mValue.incRaw(inc);
    }

    @Override
    public void reset() {
        assert Asserts.check(isControlSurfaceThread());
        // Reset changes the document atom, so it is deferred with exec; doReset asserts that it
        // then runs on the document thread.
        exec(this::doReset);
    }

    private void doReset() {
        assert Asserts.check(isDocumentThread());

        final Atom target = (Atom)getTarget();
        // With no atom connected, the reset request is dropped rather than kept for later.
        if (target == null) {
            return;
        }

        final ParameterDisplayMode displayMode = mDocumentDisplaySettings.getDisplayMode();
        // If the document's current display mode supports this atom, reset applies that mode to
        // the atom; otherwise the atom's own reset runs. A value notification follows in both
        // cases.
        if (DisplayModes.isSupported(displayMode, target)) {
            displayMode.apply(target);

        } else {
            target.reset();
        }
        showValueNotification();
    }

    @Override
    public void touch(final boolean touched) {
        assert Asserts.check(isControlSurfaceThread());
        exec(() -> touchOnDocumentThread(touched));
    }

    public void touchOnDocumentThread(final boolean isTouched) {
        assert Asserts.check(isDocumentThread());

        final Atom target = (Atom)getTarget();
        if (target != null) {
            // A gesture starts or ends only on a change of state, so repeated touch(true) calls
            // open a single gesture.
            if (mIsTouched != isTouched) {
                if (isTouched) {
                    target.beginGesture(false);
                } else {
                    target.endGesture(false);
                }
            }
        }
        // The state is stored even without a target, so a later connectToTarget can begin the
        // gesture.
        mIsTouched = isTouched;
    }

    @Override
    public void setIndication(final boolean shouldIndicate) {
        assert Asserts.check(isControlSurfaceThread());
        exec(() -> doSetIndication(shouldIndicate));
    }

    private void doSetIndication(final boolean shouldIndicate) {
        assert Asserts.check(isDocumentThread());

        final Atom target = (Atom)getTarget();
        if (target != null) {
            // Same pairing rule as touch: the indication is added or removed only when the
            // requested state changes, and removal uses the per-proxy mUUID given when it was
            // added.
            if (mShouldIndicate != shouldIndicate) {
                if (shouldIndicate) {
                    target.addIndication(mIndexInGroup, mUUID);
                } else {
                    target.removeIndication(mUUID);
                }
            }
        }

        mShouldIndicate = shouldIndicate;
    }

    @Override
    protected void connectToTarget(final Atom target) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(target != null);

        super.connectToTarget(target);

        // Cached for doReset and getValueAsText; disconnectFromTarget sets it back to null.
        mDocumentDisplaySettings = target.getDocument().getDisplaySettings();

        // The order of the instanceof checks decides which adapter pair an atom gets if it matches
        // several types. An atom of none of these types gives the value proxies no new target.
        if (target instanceof DecimalValueAtom) {
            final DecimalValueAtom decimalValueAtom = (DecimalValueAtom)target;
            mValue.setTarget(new DecimalValueAtomTarget(this, decimalValueAtom));
            mModulatedValue.setTarget(new ModulatedDecimalValueAtomTarget(this, decimalValueAtom));
        } else if (target instanceof PluginDeviceParameterAtom) {
            final PluginDeviceParameterAtom pluginDeviceParameterAtom = (PluginDeviceParameterAtom)target;
            mValue.setTarget(new PluginDeviceParameterAtomTarget(this, pluginDeviceParameterAtom));
            mModulatedValue.setTarget(new ModulatedPluginDeviceParameterAtomTarget(this, pluginDeviceParameterAtom));
        } else if (target instanceof BooleanAtom) {
            final BooleanAtom booleanAtom = (BooleanAtom)target;
            mValue.setTarget(new BooleanValueAtomTarget(this, booleanAtom));
            mModulatedValue.setTarget(new ModulatedBooleanValueAtomTarget(this, booleanAtom));
        } else if (target instanceof IndexedAtom) {
            final IndexedAtom indexedAtom = (IndexedAtom)target;
            mValue.setTarget(new IndexedValueAtomTarget(this, indexedAtom));
            mModulatedValue.setTarget(new ModulatedIndexedValueAtomTarget(this, indexedAtom));
        } else if (target instanceof IntegerAtom) {
            final IntegerAtom integerAtom = (IntegerAtom)target;
            mValue.setTarget(new IntegerValueAtomTarget(this, integerAtom));
            mModulatedValue.setTarget(new ModulatedIntegerValueAtomTarget(this, integerAtom));
        }

        // Replays requests made while disconnected, mirroring the undo steps in
        // disconnectFromTarget.
        if (mShouldIndicate) {
            target.addIndication(mIndexInGroup, mUUID);
        }
        if (mIsTouched) {
            target.beginGesture(false);
        }
    }

    @Override
    public void disconnectFromTarget(final Atom target) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(mDocumentDisplaySettings != null);

        // The gesture is ended and the indication removed on the outgoing atom, but
        // mShouldIndicate and mIsTouched are kept, so the next connected atom gets them again.
        if (mShouldIndicate) {
            target.removeIndication(mUUID);
        }
        if (mIsTouched) {
            target.endGesture(false);
        }

        mValue.clearTarget();
        mModulatedValue.clearTarget();
        mDocumentDisplaySettings = null;
        super.disconnectFromTarget(target);
    }

    @Override
    protected String getValueAsText(final int maxChars, final String defaultValue) {
        assert Asserts.check(isDocumentThread());

        // Decimal atoms use the display mode when supported, else DecimalValueFormatter. Plugin
        // parameters give their own display text, booleans give "on" or "off", and indexed atoms
        // look up their value key in the application's value names. Integers print in decimal. An
        // indexed atom with a null key, any other atom type, or no target returns defaultValue.
        final Atom target = (Atom)getTarget();
        if (target instanceof DecimalValueAtom) {
            final DecimalValueAtom decimalValueAtom = (DecimalValueAtom)target;

            final ParameterDisplayMode displayMode = mDocumentDisplaySettings.getDisplayMode();
            if (DisplayModes.isSupported(displayMode, target)) {
                return DisplayModes.format(displayMode, target);
            }
            // The third argument is true only when at least 8 characters are allowed: maxChars 6
            // gives false, and 8 gives true.
            return new DecimalValueFormatter(decimalValueAtom).format(decimalValueAtom.getValue(), true, maxChars >= 8);

        } else if (target instanceof PluginDeviceParameterAtom) {
            return ((PluginDeviceParameterAtom)target).getDisplayText();
        } else if (target instanceof BooleanAtom) {
            return ((BooleanAtom)target).isOn() ? "on" : "off";
        } else if (target instanceof IndexedAtom) {
            final ValueKey valueKey = ((IndexedAtom)target).getIndexedValueKey();
            if (valueKey != null) {
                return (String)Application.getInstance().getValueNames().lookup(valueKey).getValue();
            }
        } else if (target instanceof IntegerAtom) {
            return String.valueOf(((IntegerAtom)target).getValue());
        }
        return defaultValue;
    }

    protected final RangedValueProxy mValue;
    protected final RangedValueProxy mModulatedValue;

    /**
     * A random id per proxy, passed to addIndication and removeIndication so that removal refers
     * to this proxy's own indication.
     */
    private final UUID mUUID = UUID.randomUUID();
    /**
     * Requested states that outlive a single target connection.
     */
    private boolean mShouldIndicate;
    private boolean mIsTouched;
    private DocumentDisplaySettings mDocumentDisplaySettings;
}
