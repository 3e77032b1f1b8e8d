/*
 * Relays a parameter's array of playing notes from the document thread to control-surface
 * observers. On connect it listens to the Parameter2 and queues the current array; each event
 * queues a fresh read. On disconnect it stops listening and queues the empty default array. Queued
 * values reach notifyObservers on the control-surface thread, which updates the cached array.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ObjectValueChangedCallback;
import com.drarovan.extension.controller.api.PlayingNoteArrayValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.Arrays;
import java.util.List;

import unnamed.Event;
import unnamed.ObjectUtils;
import unnamed.Parameter2;
import unnamed.ValueListener;

public class PlayingNoteArrayValueProxy extends ValueProxy<ObjectValueChangedCallback, Parameter2, Event>
    implements PlayingNoteArrayValue, ValueListener<Event> {

    public PlayingNoteArrayValueProxy(final ControlSurfaceObject cs) {
        super(cs);
    }

    protected void sendDefaultValue(final ObjectValueChangedCallback callback) {
        callback.valueChanged(mDefaultValue);
    }

    @Override
    public Class getTargetType() {
        return Parameter2.class;
    }

    @SuppressWarnings("unchecked")
    protected void connectToTarget(final Parameter2 param) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(param != null);
        assert Asserts.check(isInterested());
        assert Asserts.check(isActiveOnDocumentThread());

        param.addListener(this);
        queueNotifyObservers((com.drarovan.extension.controller.api.PlayingNote[])param.getValue());
    }

    protected void disconnectFromTarget(final Parameter2 param) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(param != null);

        param.removeListener(this);
        // Clearing goes through the same queued path as updates, so observers see it after any
        // earlier queued values.
        queueNotifyObservers(mDefaultValue);
    }

    public void eventOccurred(final Event event) {
        assert Asserts.check(isDocumentThread());
        assert Asserts.check(mObservers != null);
        assert Asserts.check(getTarget() != null);
        assert Asserts.check(ObjectUtils.equal(event.getSource(), getTarget()));

        queueNotifyObservers((com.drarovan.extension.controller.api.PlayingNote[])((Parameter2)getTarget()).getValue());
    }

    private void queueNotifyObservers(final com.drarovan.extension.controller.api.PlayingNote[] value) {
        assert Asserts.check(isDocumentThread());

        queueCallback(this, () -> notifyObservers(value));
    }

    @SuppressWarnings("unchecked")
    private void notifyObservers(final com.drarovan.extension.controller.api.PlayingNote[] value) {
        assert Asserts.check(isControlSurfaceThread());
        assert Asserts.check(isInterested());

        // Arrays.equals compares contents, so a new array with the same notes in the same order
        // notifies no one. mValue is updated before the callbacks, so get() inside a callback
        // returns the new array.
        if (!Arrays.equals(value, mValue)) {
            mValue = value;

            if (mObservers != null) {
                for (final ObjectValueChangedCallback callback : (List<ObjectValueChangedCallback>)mObservers) {
                    callback.valueChanged(value);
                }
            }
        }
    }

    @Override
    public com.drarovan.extension.controller.api.PlayingNote[] get() {
        checkCanGet();
        return mValue;
    }

    public void addValueObserver(final ObjectValueChangedCallback callback) {
        doAddValueObserver(callback);
    }

    /**
     * A shared empty array used as the starting value, after disconnect, and by sendDefaultValue.
     */
    private final com.drarovan.extension.controller.api.PlayingNote[] mDefaultValue =
        new PlayingNote[0];
    private com.drarovan.extension.controller.api.PlayingNote[] mValue = mDefaultValue;
}
