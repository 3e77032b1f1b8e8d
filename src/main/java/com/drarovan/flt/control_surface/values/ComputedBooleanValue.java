/*
 * Holds a boolean that document-thread code sets and control-surface code reads, with no source
 * object behind it. setBoolValue updates the document-side copy. Only when the object is
 * interested does it queue a lambda whose notifyObservers, on the control surface thread, updates
 * the control-surface copy and calls observers. unassigned resets the value to the construction
 * default through the same path.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;


/*
ComputedBooleanValue

Represents a value that lives on the control surface thread. It is set on the
document thread and the changes are passed on to the control surface thread.
*/
public class ComputedBooleanValue extends ComputedValue<BooleanValueChangedCallback, Void> implements BooleanValue {
    private boolean mValue;
    private final boolean mDefaultValue;
    /**
     * Document-side copy that setBoolValue compares against, so it can differ from mValue until
     * the queued update runs.
     */
    private boolean mDocumentValue;

    public ComputedBooleanValue(ControlSurfaceObject controlSurfaceObject, boolean defaultValue) {
        super(controlSurfaceObject);

        mDefaultValue = defaultValue;
        mValue = defaultValue;
        mDocumentValue = defaultValue;
    }

    public ComputedBooleanValue(ControlSurfaceObject controlSurfaceObject) {
        this(controlSurfaceObject, false);
    }

    @Override
    public boolean get() {
        checkCanGet();
        return mValue;
    }

    public boolean getBoolValue() {
        assert Asserts.check(isDocumentThread());
        return mDocumentValue;
    }

    public void setBoolValue(boolean value) {
        assert Asserts.check(isDocumentThread());

        if (value != mDocumentValue) {
            mDocumentValue = value;

            // When nothing is interested, only mDocumentValue changes and nothing is queued, so
            // mValue keeps its old value.
            if (isInterested())
                queueNotifyObservers(value);
        }
    }

    public void unassigned() {
        assert Asserts.check(isDocumentThread());

        setBoolValue(mDefaultValue);
    }

    public void addValueObserver(BooleanValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override
    protected void sendInitialValue(BooleanValueChangedCallback callback) {
        // Gives the callback mValue, the control-surface copy, rather than mDefaultValue.
        callback.valueChanged(mValue);
    }

    private void queueNotifyObservers(boolean newValue) {
        assert Asserts.check(isDocumentThread());

        queueCallback(this, () -> notifyObservers(newValue));
    }

    private void notifyObservers(boolean newValue) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        if (newValue != mValue) {
            mValue = newValue;

            if (mObservers != null)
                for (BooleanValueChangedCallback obs : mObservers)
                    obs.valueChanged(newValue);
        }
    }
}
