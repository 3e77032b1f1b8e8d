/*
 * Holds an integer that document-thread code sets and control-surface code reads, and tracks
 * whether the document side currently has an assignment. Plain observers receive the value
 * whenever the control-surface copy changes. Observers registered with a non-default unassigned
 * value receive the real value while the document side is assigned and their own unassignedValue
 * while it is not. Both setIntegerValue and unassigned go through the private setIntegerValue,
 * which queues notifyObservers to run on the control surface thread.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.IntegerValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;


/*
ComputedIntegerValue

Represents an integer value that is computed. Lives on the control surface thread,
and is set on the document thread.
*/
public class ComputedIntegerValue extends ComputedValue<IntegerValueChangedCallback, Void> implements IntegerValue
{
    private int mValue;
    private int mDocumentValue;

    private final int mDefaultValue;

    /**
     * Starts false, so the first setIntegerValue counts as a move to assigned even when the value
     * equals the default.
     */
    private boolean mDocumentIsAssigned;

    /**
     * Raw list of UnassignedValueObserver entries, created on first use with capacity 2 and cast
     * back when iterated.
     */
    private List mUnassignedObservers;

    public ComputedIntegerValue(ControlSurfaceObject controlSurfaceObject, int defaultValue) {
        super(controlSurfaceObject);

        mDefaultValue = defaultValue;

        mValue = defaultValue;
        mDocumentValue = defaultValue;
    }

    @Override
    public int get() {
        checkCanGet();
        return mValue;
    }

    public int getControlSurfaceValue() {
        assert Asserts.check(isInterested());
        assert Asserts.check(isControlSurfaceThread());
        return mValue;
    }

    public int getValue() {
        assert Asserts.check(isDocumentThread());
        return mDocumentValue;
    }

    public void setIntegerValue(int value) {
        setIntegerValue(value, true);
    }

    public void unassigned() {
        setIntegerValue(mDefaultValue, false);
    }

    private void setIntegerValue(int value, boolean isAssigned) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(isAssigned || (value == mDefaultValue));

        boolean wasAssigned = mDocumentIsAssigned;
        mDocumentIsAssigned = isAssigned;

        if (value != mDocumentValue) {
            mDocumentValue = value;

            if (isInterested())
                queueNotifyObservers(value, isAssigned);
        } else if ((!isAssigned || !wasAssigned) && (mUnassignedObservers) != null)
            queueNotifyObservers(value, isAssigned);
    }

    public void addValueObserver(IntegerValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override
    public void addValueObserver(IntegerValueChangedCallback valueChangedCallback, int unassignedValue) {
        // An unassignedValue equal to the default needs no special handling, because unassigned()
        // already reports the default, so the callback is added as a plain observer.
        if (unassignedValue == mDefaultValue)
            addValueObserver(valueChangedCallback);
        else {
            checkIsInitializingDriver();
            notNull(valueChangedCallback, "callback");
            doMarkInterested();

            if (mUnassignedObservers == null)
                mUnassignedObservers = new ArrayList(2);

            mUnassignedObservers.add(new UnassignedValueObserver(valueChangedCallback, unassignedValue));
        }
    }

    @Override
    protected void sendInitialValue(IntegerValueChangedCallback callback) {
        callback.valueChanged(mValue);
    }

    private void queueNotifyObservers(int newValue, boolean isAssigned) {
        assert Asserts.check(isDocumentThread());

        queueCallback(this, () -> notifyObservers(newValue, isAssigned));
    }

    private void notifyObservers(int newValue, boolean isAssigned) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());
        assert Asserts.check(isAssigned || (newValue == mDefaultValue));

        if (newValue != mValue) {
            mValue = newValue;

            if (mObservers != null)
                for (IntegerValueChangedCallback obs : mObservers)
                    obs.valueChanged(newValue);
        }

        // Unassigned observers are called on every queued update, changed or not: with the real
        // value when assigned, and with their own unassignedValue otherwise.
        if (isAssigned && (mUnassignedObservers != null))
            for (UnassignedValueObserver obs : (List<UnassignedValueObserver>)mUnassignedObservers)
                obs.mCallback.valueChanged(newValue);

        if (!isAssigned && (mUnassignedObservers != null))
            for (UnassignedValueObserver obs : (List<UnassignedValueObserver>)mUnassignedObservers)
                obs.mCallback.valueChanged(obs.mUnassignedValue);
    }
}
