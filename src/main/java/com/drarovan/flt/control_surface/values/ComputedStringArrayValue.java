/*
 * Holds a String array that document-thread code sets and the control surface thread reads, using
 * two copies. setValue updates the document-side array and, when the object is interested, queues
 * notifyObservers. That control-surface step replaces mValue and calls each observer with the
 * array.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ObjectValueChangedCallback;
import com.drarovan.extension.controller.api.StringArrayValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Arrays;


/*
ComputedStringArrayValue

Represents a computed array of strings. Lives on the control surface thread,
and is set on the document thread.
*/
public class ComputedStringArrayValue extends ComputedValue<ObjectValueChangedCallback, Void> implements StringArrayValue
{
    /**
     * Both copies start as the same empty array, so setting an empty array first counts as no
     * change.
     */
    private String[] mValue = new String[0];
    private String[] mDocumentValue;

    public ComputedStringArrayValue(ControlSurfaceObject controlSurfaceObject) {
        super(controlSurfaceObject);

        mDocumentValue = mValue;
    }

    @Override
    public String[] get() {
        checkCanGet();
        return mValue;
    }

    public void addValueObserver(ObjectValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override
    protected void sendInitialValue(ObjectValueChangedCallback callback) {
        callback.valueChanged(mValue);
    }

    public String[] geValue() {
        assert Asserts.check(isDocumentThread());

        return mDocumentValue;
    }

    public void setValue(String[] value) {
        assert Asserts.check(isDocumentThread());

        // null is not rejected here: Arrays.equals is false for null against a non-null array, so
        // null is stored and can reach get and the observers.
        if (Arrays.equals(value, mDocumentValue))
            return;

        mDocumentValue = value;

        if (isInterested())
            queueNotifyObservers(value);
    }

    private void queueNotifyObservers(String[] value) {
        assert Asserts.check(isDocumentThread());
        queueCallback(this, () -> notifyObservers(value));
    }

    private void notifyObservers(String[] newValue) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        if (!Arrays.equals(newValue, mValue)) {
            mValue = newValue;

            if (mObservers != null)
                for (ObjectValueChangedCallback obs : mObservers)
                    obs.valueChanged(newValue);
        }
    }
}
