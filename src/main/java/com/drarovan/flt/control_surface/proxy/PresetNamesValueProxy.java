/*
 * Publishes the names of the preset search results to a string-array callback. connectTo sends the
 * names at once, then observes the result list and listens to both the category and creator lists.
 * Every notification from those sources goes through invalidatePresetNames, which uses a flag to
 * keep at most one refresh waiting on the Dispatcher. When that refresh runs, it sends the current
 * names, or an empty array if the DeviceProxy has no target. disconnectFrom removes all three
 * registrations and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.Dispatcher;
import unnamed.ListObserver;
import unnamed.ObservableList;
import unnamed.PresetResult;
import unnamed.PresetResultList;
import unnamed.ProxyContext;
import unnamed.ValueListener;
import unnamed.ValueProxy;

class PresetNamesValueProxy extends ValueProxy<StringArrayValueChangedCallback, Device> {
    /**
     * True from the moment a refresh is dispatched until that refresh has finished running.
     */
    private boolean mHasInvalidatedPresetNames;
    public ListObserver mPresetsListener = new PresetResultsObserver(this);
    public ValueListener mPresetListener = new PresetFilterListener(this);
    final DeviceProxy proxy;

    PresetNamesValueProxy(DeviceProxy deviceProxy, ProxyContext dispatcher, StringArrayValueChangedCallback callback) {
        super(dispatcher, callback);
        this.proxy = deviceProxy;
    }

    /**
     * Coalesces bursts of notifications. For example, inserting items and then changing them
     * before the dispatched task runs produces a single call to validatePresetNames, because the
     * second call sees the flag already set.
     */
    final void invalidatePresetNames() {
        if (!this.mHasInvalidatedPresetNames) {
            this.mHasInvalidatedPresetNames = true;
            Dispatcher.instance().dispatch(() -> {
                validatePresetNames();
                // The flag is cleared only after validation, so a notification raised while names
                // are being read does not dispatch a second refresh.
                this.mHasInvalidatedPresetNames = false;
            });
        }
    }

    private void validatePresetNames() {
        // Unlike sendValue, this checks the target, because it runs later through the Dispatcher
        // and the proxy may have no target by then.
        if (this.proxy.getTarget() != null) {
            PresetResultList pms = this.proxy.mPresetSearchSession.getResults();
            // The result list's size is narrowed to int before it is used as the array length.
            int n = (int) pms.size();
            String[] names = new String[n];
            for (int i = 0; i < n; i++) {
                names[i] = ((PresetResult) pms.getItem(i)).getName();
            }
            queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(names));
            return;
        }
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(new String[0]));
    }

    @Override
    public void connectTo(Device o) {
        sendValue(o);
        this.proxy.mPresetSearchSession.getResults().addListener(this.mPresetsListener);
        // The same listener object is added to both the category list and the creator list, and
        // the matching removals in disconnectFrom use that same instance.
        this.proxy.mPresetSearchSession.getCategories().addListener(this.mPresetListener);
        this.proxy.mPresetSearchSession.getCreators().addListener(this.mPresetListener);
    }

    @Override
    public void disconnectFrom(Device o) {
        this.proxy.mPresetSearchSession.getResults().removeListener(this.mPresetsListener);
        this.proxy.mPresetSearchSession.getCategories().removeListener(this.mPresetListener);
        this.proxy.mPresetSearchSession.getCreators().removeListener(this.mPresetListener);
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(new String[0]));
    }

    /**
     * Builds the array immediately, without the target check or the deferral that
     * validatePresetNames uses; the Device argument is not read.
     */
    public void sendValue(Device o) {
        PresetResultList pms = this.proxy.mPresetSearchSession.getResults();
        int n = (int) pms.size();
        final String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            names[i] = ((PresetResult) pms.getItem(i)).getName();
        }
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(names));
    }

    @Override
    public Class<Device> getObjectClass() {
        return Device.class;
    }

    /**
     * Every callback, including being added to or removed from a list, requests the same deferred
     * full refresh rather than applying the reported range.
     */
    static class PresetResultsObserver extends ListObserver {
        final PresetNamesValueProxy parent;

        PresetResultsObserver(PresetNamesValueProxy parent) {
            this.parent = parent;
        }

        @Override
        public void addedAsListenerTo(ObservableList list) {
            this.parent.invalidatePresetNames();
        }

        @Override
        public void aboutToRemoveAsListenerFrom(ObservableList list) {
            this.parent.invalidatePresetNames();
        }

        @Override
        public void insertedItems(ObservableList list, int from, int count) {
            this.parent.invalidatePresetNames();
        }

        @Override
        public void changedItems(ObservableList list, int from, int count) {
            this.parent.invalidatePresetNames();
        }

        @Override
        public void aboutToRemoveItems(ObservableList list, int from, int count) {
            this.parent.invalidatePresetNames();
        }

        @Override
        protected void insertedItem(ObservableList list, Object newItem, int index) {
            this.parent.invalidatePresetNames();
        }

        @Override
        protected void aboutToRemoveItem(ObservableList list, Object oldItem, int index) {
            this.parent.invalidatePresetNames();
        }
    }

    static class PresetFilterListener implements ValueListener {
        final PresetNamesValueProxy parent;

        PresetFilterListener(PresetNamesValueProxy parent) {
            this.parent = parent;
        }

        @Override
        public void eventOccurred(Object event) {
            // A category or creator change triggers the same deferred refresh as a change to the
            // result list.
            this.parent.invalidatePresetNames();
        }
    }
}
