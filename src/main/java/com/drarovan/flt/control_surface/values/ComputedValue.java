/*
 * Base for control-surface values that track an "interested" flag and an optional observer list.
 * Interest can be set only while the driver is initializing, either through markInterested or by
 * adding an observer. After that, checkCanGet lets subclasses read their current value and throws
 * ValueRangeException when interest was never set. Each observer added gets its initial value
 * through a queued callback that calls the subclass's sendInitialValue. Subscription is fixed:
 * isSubscribed returns true and setIsSubscribed only checks the thread.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.ValueChangedCallback;
import com.drarovan.extension.controller.api.Value;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueRangeException;

public abstract class ComputedValue<C extends ValueChangedCallback, X> extends ControlSurfaceObject implements Value {
    /**
     * Stays null until the first observer is added, so subclasses test it for null before
     * iterating.
     */
    protected List<C> mObservers;
    /**
     * Set from an overridable method while the object is being built, before any subclass field
     * initializers or constructor bodies run. An override must therefore not depend on subclass
     * fields.
     */
    private boolean mIsInterested = this.shouldBeInterestedByDefault();

    protected ComputedValue(ControlSurfaceObject controlSurfaceObject) {
        super(controlSurfaceObject, true);
    }

    protected boolean shouldBeInterestedByDefault() {
        return false;
    }

    public void subscribe() {
        assert (Asserts.check(isControlSurfaceThread()));
        this.setIsSubscribed(true);
    }

    public void unsubscribe() {
        assert (Asserts.check(isControlSurfaceThread()));
        this.setIsSubscribed(false);
    }

    protected final void checkCanGet() {
        assert (Asserts.check(isControlSurfaceThread()));
        this.newSince(2);
        // A value that was never marked interested, and that got no observer during
        // initialization, cannot be read.
        if (!this.mIsInterested) {
            throw new ValueRangeException("Either call markInterested() or add at least one observer in init in order to access the current value");
        }
    }

    public boolean isInterested() {
        return this.mIsInterested;
    }

    public void markInterested() {
        assert (Asserts.check(isControlSurfaceThread()));
        this.newSince(2);
        // Interest can be declared only while the driver is initializing.
        this.checkIsInitializingDriver();
        this.doMarkInterested();
    }

    protected final void doMarkInterested() {
        assert (Asserts.check(isControlSurfaceThread()));
        assert (Asserts.check(isInitializingDriver()));
        this.mIsInterested = true;
    }

    protected final void doAddValueObserver(final C observer) {
        assert (Asserts.check(isControlSurfaceThread()));
        this.checkIsInitializingDriver();
        notNull(observer, "callback");
        // Adding an observer also marks the value as interested, so get works afterwards without a
        // markInterested call.
        this.doMarkInterested();
        if (this.mObservers == null) {
            this.mObservers = new ArrayList<>(2);
        }

        this.mObservers.add(observer);
        // The initial value is queued rather than sent during this call, so the observer first
        // hears from it after the add returns.
        this.queueCallbackFromNonDocumentThread(() -> sendInitialValue(observer));
    }

    protected abstract void sendInitialValue(C observer);

    @SuppressWarnings("unchecked")
    public void addValueObserver(ValueChangedCallback observer) {
        doAddValueObserver((C) observer);
    }

    @Override
    public boolean isSubscribed() {
        return true;
    }

    @Override
    public void setIsSubscribed(boolean value) {
        assert (Asserts.check(isControlSurfaceThread()));
    }

}
