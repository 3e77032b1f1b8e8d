/*
 * Keeps a string value in two copies, one for the document thread and one for the control-surface
 * thread. setValue runs on the document thread and updates the document copy. When the value is
 * marked interested, it also queues a callback that later updates the surface copy and calls every
 * registered observer on the control-surface thread. get and getLimited read only the surface
 * copy, after checkCanGet. Each observer added here is wrapped so that it receives a plain String,
 * either whole or cut to a limit.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;


public class ComputedStringValue extends ComputedValue implements StringValue {
    /**
     * Surface-thread copy: it is read by get, getLimited and getControlSurfaceString, and it is
     * replaced only inside notifyObservers.
     */
    private ControlSurfaceString mValue;
    /**
     * Document-thread copy: setValue updates it at once, so getValue can be ahead of get until the
     * queued notification runs.
     */
    private ControlSurfaceString mDocumentValue;
    /**
     * Value from construction, which unassign restores.
     */
    final ControlSurfaceString mDefaultValue;

    public ComputedStringValue(ControlSurfaceObject controlSurfaceObject, ControlSurfaceString valueReturnedByInit) {
        super(controlSurfaceObject);
        assert (Asserts.check(valueReturnedByInit != null));
        mValue = valueReturnedByInit;
        mDocumentValue = valueReturnedByInit;
        mDefaultValue = valueReturnedByInit;
    }

    public ComputedStringValue(ControlSurfaceObject controlSurfaceObject) {
        // With no initial value, the shared EMPTY string is used for all three copies.
        this(controlSurfaceObject, ControlSurfaceString.EMPTY);
    }

    @Override
    protected void sendInitialValue(ValueChangedCallback observer) {
        sendInitialValue((ControlSurfaceStringValueChangedCallback) observer);
    }

    public String get() {
        checkCanGet();
        return mValue.get();
    }

    public String getLimited(int max) {
        // max is checked against a lower bound of 1, under the name "maxLength", before the
        // interest check and the read.
        atLeast(max, 1, "maxLength");
        checkCanGet();
        return mValue.getLimited(max);
    }

    public String getValue() {
        assert (Asserts.check(isDocumentThread()));
        return mDocumentValue.get();
    }

    public void setValue(final ControlSurfaceString value) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(value != null));
        // The value is compared with the document copy, so setting the same text twice queues
        // nothing. When the value is not interested, only the document copy changes and the
        // surface copy keeps its earlier value.
        if (!value.equals(mDocumentValue)) {
            mDocumentValue = value;
            if (isInterested()) {
                queueNotifyObservers(value);
            }
        }
    }

    public final void setValue(String s) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(s != null));
        // The String is converted first, so an empty string becomes EMPTY and is compared like any
        // other value.
        setValue(createControlSurfaceStringValue(s));
    }

    public void unassign() {
        assert (Asserts.check(isDocumentThread()));
        // This goes through setValue, so it is a no-op when the document copy already equals the
        // default.
        setValue(mDefaultValue);
    }

    public void addValueObserver(StringValueChangedCallback observer) {
        doAddValueObserver(new ControlSurfaceStringValueChangedCallback() {
            @Override
            public void valueChanged(ControlSurfaceString value) {
                // The surface-side value is turned into a full String and handed to
                // queueCallbackCFail together with the user's observer, not called directly.
                queueCallbackCFail(observer, () -> observer.valueChanged(value.get()));
            }
        });
    }

    public void addValueObserver(int limit, String nothing, StringValueChangedCallback observer) {
        doAddValueObserver(new ControlSurfaceStringValueChangedCallback() {
            @Override
            public void valueChanged(ControlSurfaceString value) {
                // Same as the unlimited form, except that each value is cut with
                // getLimited(limit).
                queueCallbackCFail(observer, () -> observer.valueChanged(value.getLimited(limit)));
            }
        });
    }

    protected void sendInitialValue(ControlSurfaceStringValueChangedCallback observer) {
        // Sends whatever the surface copy holds when the queued initial-value callback runs, not
        // the value at the time the observer was added.
        observer.valueChanged(mValue);
    }

    private void queueNotifyObservers(ControlSurfaceString value) {
        assert (Asserts.check(isDocumentThread()));
        queueCallback(this, () -> notifyObservers(value));
    }

    private void notifyObservers(ControlSurfaceString value) {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(isInterested()));
        // A second equality check, this time against the surface copy, so several queued
        // notifications with the same value call the observers only once.
        if (!value.equals(mValue)) {
            mValue = value;
            if (mObservers != null) {
                for (Object mObserver : mObservers) {
                    ((ControlSurfaceStringValueChangedCallback) mObserver).valueChanged(mValue);
                }
            }
        }
    }

    protected ControlSurfaceString createControlSurfaceStringValue(String s) {
        assert (Asserts.check(isDocumentThread() || isInitializingDriver()));
        assert (Asserts.check(s != null));
        // Empty input maps to the shared EMPTY instance, the same one the single-argument
        // constructor uses as its default.
        if (s.isEmpty()) {
            return ControlSurfaceString.EMPTY;
        } else {
            return new IntelligentControlSurfaceString(s);
        }
    }

    protected ControlSurfaceString getControlSurfaceString() {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(mValue != null));
        return mValue;
    }

    @Override
    public void addValueObserver(ValueChangedCallback observer) {
        addValueObserver((StringValueChangedCallback) observer);
    }
}
