/*
 * Mirrors a DoubleTarget onto the control-surface thread. Connecting adds this object as a
 * listener and queues the target's current value. Each event from the target queues the new value,
 * and disconnecting removes the listener and queues the default. All of these queue from the
 * document thread. notifyObservers then runs on the control-surface thread: it replaces mValue and
 * calls each observer only when the value really changed.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.DoubleValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.DoubleTarget;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.ObjectUtils;

public class DoubleValueProxy extends ValueProxy implements DoubleValue, ValueListener {
    /**
     * Surface-thread copy, replaced only in notifyObservers.
     */
    private double mValue;
    /**
     * Value from construction, sent to observers after a disconnect and by sendDefaultValue.
     */
    private final double mDefaultValue;

    public DoubleValueProxy(ControlSurfaceObject parent, double initialValue) {
        super(parent);
        mValue = initialValue;
        mDefaultValue = initialValue;
    }

    public DoubleValueProxy(ControlSurfaceObject parent) {
        this(parent, 0.0);
    }

    public Class getTargetType() {
        return DoubleTarget.class;
    }

    public double get() {
        assert (Asserts.check(isControlSurfaceThread()));
        checkCanGet();
        return mValue;
    }

    /**
     * Unlike get, this skips checkCanGet and only asserts, so internal callers must already know
     * the value is interested.
     */
    public double getControlSurfaceValue() {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(isInterested()));
        return mValue;
    }

    public void addValueObserver(DoubleValueChangedCallback observer) {
        doAddValueObserver(observer);
    }

    protected void sendDefaultValue(DoubleValueChangedCallback observer) {
        observer.valueChanged(mDefaultValue);
    }

    protected void disconnectFromTarget(DoubleTarget target) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(target != null));
        target.removeListener(this);
        // After the listener is removed, observers are moved back to the default value rather than
        // keeping the last one from the target.
        this.queueNotifyObservers(mDefaultValue);
    }

    protected void connectToTarget(DoubleTarget target) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(target != null));
        assert (Asserts.check(isInterested()));
        assert (Asserts.check(isActiveOnDocumentThread()));
        target.addListener(this);
        // The target's current value is queued right away, so observers do not wait for the next
        // change event.
        this.queueNotifyObservers(target.getDoubleValue());
    }

    public double getDefaultValue() {
        return mDefaultValue;
    }

    public void eventOccurred(Event e) {
        assert (Asserts.check(isDocumentThread()));
        assert (Asserts.check(getTarget() != null));
        assert (Asserts.check(isInterested()));
        // Events are accepted only from the connected target. The new value is read from the
        // target, not taken from the event.
        assert (Asserts.check(ObjectUtils.equal(e.getSource(), getTarget())));
        this.queueNotifyObservers(((DoubleTarget) getTarget()).getDoubleValue());
    }

    private void queueNotifyObservers(double value) {
        assert (Asserts.check(isDocumentThread()));
        queueCallback(this, () -> notifyObservers(value));
    }

    private void notifyObservers(double value) {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(isInterested()));
        // Repeated values are dropped here. Because != is used on double, a NaN compares unequal
        // to itself and would be passed on every time.
        if (value != mValue) {
            mValue = value;
            if (mObservers != null) {
                for (Object mObserver : mObservers) {
                    ((DoubleValueChangedCallback) mObserver).valueChanged(value);
                }
            }
        }
    }

    @Override
    protected void sendDefaultValue(ValueChangedCallback observer) {
        sendDefaultValue((DoubleValueChangedCallback) observer);
    }

    @Override
    public void addValueObserver(ValueChangedCallback observer) {
        addValueObserver((DoubleValueChangedCallback) observer);
    }

    @Override
    protected void disconnectFromTarget(Object target) {
        disconnectFromTarget((DoubleTarget) target);
    }

    @Override
    protected void connectToTarget(Object target) {
        connectToTarget((DoubleTarget) target);
    }

    @Override
    public void eventOccurred(Object e) {
        eventOccurred((Event) e);
    }
}
