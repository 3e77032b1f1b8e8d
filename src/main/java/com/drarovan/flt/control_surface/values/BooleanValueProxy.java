/*
 * Mirrors a BooleanSource that lives on the document thread into a boolean that is read on the
 * control surface thread. connectToTarget registers this object as the source's listener and
 * pushes the source's current value, each eventOccurred re-reads the source, and
 * disconnectFromTarget unregisters and pushes the default. Every push goes through
 * queueNotifyObservers, which hands a lambda to queueCallback. That lambda's notifyObservers is
 * expected on the control surface thread and is the only place that writes mValue and calls
 * observers.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.controller.api.BooleanValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.BooleanSource;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.ObjectUtils;

/*
BooleanValueProxy

Mirror of a BooleanSource, lives on the control surface thread.
*/
public class BooleanValueProxy extends ValueProxy<BooleanValueChangedCallback, BooleanSource, Event>
        implements BooleanValue, ValueListener<Event> {
    /**
     * Control-surface-side copy of the value, written only by notifyObservers and read by get
     * after checkCanGet.
     */
    private boolean mValue;
    private final boolean mDefaultValue;

    public BooleanValueProxy(ControlSurfaceObject controlSurfaceObject, boolean defaultValue) {
        super(controlSurfaceObject);

        mDefaultValue = defaultValue;
        mValue = defaultValue;
    }

    public BooleanValueProxy(ControlSurfaceObject controlSurfaceObject) {
        this(controlSurfaceObject, false);
    }

    @Override
    public Class getTargetType() {
        return BooleanSource.class;
    }

    @Override
    public boolean get() {
        assert Asserts.check(isControlSurfaceThread());
        checkCanGet();

        return mValue;
    }

    public void addValueObserver(BooleanValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override protected void sendDefaultValue(BooleanValueChangedCallback callback) { callback.valueChanged(mDefaultValue); }

    @Override
    protected void connectToTarget(BooleanSource target) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(target != null);
        assert Asserts.check(isInterested());
        assert Asserts.check(isActiveOnDocumentThread());

        target.addListener(this);
        // Pushing the current value at connect time lets observers catch up without waiting for
        // the first change event; with default false and a source holding true, observers get one
        // true.
        queueNotifyObservers(target.getBoolValue());
    }

    @Override
    protected void disconnectFromTarget(BooleanSource target) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(target != null);

        target.removeListener(this);
        // Reverting to the default after disconnecting keeps get and the observers from still
        // showing the former source's last value.
        queueNotifyObservers(mDefaultValue);
    }

    public boolean getDefaultValue() {
        return mDefaultValue;
    }

    @Override
    public void eventOccurred(Event event) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(isInterested());
        assert Asserts.check(getTarget() != null);
        assert Asserts.check(ObjectUtils.equal(event.getSource(), getTarget()));

        // Reads the value from the target instead of from the event, so what gets queued is the
        // source's state when the event arrives.
        queueNotifyObservers(((BooleanSource)getTarget()).getBoolValue());
    }

    private void queueNotifyObservers(boolean value) {
        assert Asserts.check(isDocumentThread());

        queueCallback(this, () -> notifyObservers(value));
    }

    private void notifyObservers(boolean inValue) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        // A duplicate push, such as a connect value equal to the current mirror, is dropped here,
        // so observers only see real changes.
        if (inValue != mValue) {
            mValue = inValue;

            if (mObservers != null)
                for (BooleanValueChangedCallback obs : mObservers)
                    obs.valueChanged(inValue);
        }
    }
}
