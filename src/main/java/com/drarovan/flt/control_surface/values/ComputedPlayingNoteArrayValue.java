/*
 * Holds an array of PlayingNote that document-thread code sets and the control surface thread
 * reads. setValue skips an array equal element by element to the document-side copy, keeps the new
 * array and, when the object is interested, queues notifyObservers. That call replaces the
 * control-surface array and passes it to each ObjectValueChangedCallback. Both copies start as one
 * shared empty array.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ObjectValueChangedCallback;
import com.drarovan.extension.controller.api.PlayingNoteArrayValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Arrays;


/*
ComputedPlayingNoteArrayValue

Represents an array of playing notes that is computed. Lives on the control
surface thread, and is set on the document thread.
*/
public class ComputedPlayingNoteArrayValue extends ComputedValue<ObjectValueChangedCallback, Void>
        implements PlayingNoteArrayValue
{
    /**
     * Starts empty rather than null, so get and sendInitialValue return an empty array before any
     * update.
     */
    private PlayingNote[] mValue = new PlayingNote[0];
    private PlayingNote[] mDocumentValue;

    public ComputedPlayingNoteArrayValue(ControlSurfaceObject controlSurfaceObject) {
        super(controlSurfaceObject);

        mDocumentValue = mValue;
    }

    @Override
    public com.drarovan.extension.controller.api.PlayingNote[] get() {
        checkCanGet();
        return mValue;
    }

    public void addValueObserver(ObjectValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    public PlayingNote[] getValue() {
        assert Asserts.check(isDocumentThread());
        return mDocumentValue;
    }

    public void setValue(PlayingNote[] value) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(value != null);

        // Arrays.equals compares the lengths and then each element with equals, so a new array
        // holding equal notes counts as no change.
        if (Arrays.equals(value, mDocumentValue))
            return;

        for (PlayingNote playingNote : value)
            assert Asserts.check(playingNote != null);

        // The caller's array is stored, and later handed to observers, without a copy.
        mDocumentValue = value;

        if (isInterested())
            queueNotifyObservers(value);
    }

    private void queueNotifyObservers(PlayingNote[] values) {
        assert Asserts.check(isDocumentThread());
        queueCallback(this, () -> notifyObservers(values));
    }

    private void notifyObservers(PlayingNote[] newValues) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        if (!Arrays.equals(newValues, mValue)) {
            mValue = newValues;

            if (mObservers != null)
                for (ObjectValueChangedCallback obs : mObservers)
                    obs.valueChanged(newValues);
        }
    }

    @Override
    protected void sendInitialValue(ObjectValueChangedCallback callback) {
        callback.valueChanged(mValue);
    }
}
