/*
 * Holds a Color that document-thread code sets and that is read as float components on the control
 * surface thread. setValue keeps a document-side copy. When the object is interested, it queues a
 * lambda whose notifyObservers, on the control surface thread, replaces the control-surface copy
 * and calls observers with the new components. Both copies start as the constructor's
 * defaultValue, and Color.sameAs decides what counts as a change on each side.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ColorValueChangedCallback;
import com.drarovan.extension.controller.api.ColorValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.Color;

/*
ComputedColorValue

Represents a ColorValue that is computed. Lives on the control surface thread,
and is set on the document thread.
*/
public class ComputedColorValue extends ComputedValue<ColorValueChangedCallback, Void> implements ColorValue
{
    /**
     * Control-surface copy, replaced only by notifyObservers and read by red, green, blue and
     * sendInitialValue.
     */
    private Color mValue;
    /**
     * Document-side copy that setValue compares against and getValue returns.
     */
    private Color mDocumentValue;

    public ComputedColorValue(ControlSurfaceObject controlSurfaceObject, Color defaultValue) {
        super(controlSurfaceObject);

        mValue = defaultValue;
        mDocumentValue = defaultValue;
    }

    @Override 
    public float red() {
        assert Asserts.check(isControlSurfaceThread());
        return mValue.getRed();
    }

    @Override 
    public float green() {
        assert Asserts.check(isControlSurfaceThread());
        return mValue.getGreen();
    }

    @Override 
    public float blue() {
        assert Asserts.check(isControlSurfaceThread());
        return mValue.getBlue();
    }

    public Color getValue() {
        assert Asserts.check(isDocumentThread());
        return mDocumentValue;
    }

    public void setValue(Color value) {
        assert Asserts.check(isDocumentThread());

        // sameAs is called on the argument, so value must be non-null.
        if (!value.sameAs(mDocumentValue)) {
            mDocumentValue = value;

            if (isInterested())
                queueNotifyObservers(mDocumentValue);
        }
    }

    public void addValueObserver(ColorValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    @Override
    protected void sendInitialValue(ColorValueChangedCallback callback) {
        callback.valueChanged(mValue.getRed(), mValue.getGreen(), mValue.getBlue());
    }

    private void queueNotifyObservers(Color newValue) {
        assert Asserts.check(isDocumentThread());
        queueCallback(this, () -> notifyObservers(newValue));
    }

    private void notifyObservers(Color newValue) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        if (!newValue.sameAs(mValue)) {
            mValue = newValue;

            if (mObservers != null)
                for (ColorValueChangedCallback obs : mObservers)
                    obs.valueChanged(mValue.getRed(), mValue.getGreen(), mValue.getBlue());
        }
    }
}
