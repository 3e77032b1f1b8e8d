/*
 * Publishes the preset search session's creator choices to a string-array callback, following the
 * same pattern as the category proxy. Index 0 carries the selected creator's name, followed by the
 * name of each listed creator. Connecting sends the array and subscribes to the creator list, and
 * each event resends a freshly built array. Disconnecting unsubscribes and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.PresetCreatorList;
import unnamed.PresetItem;
import unnamed.ProxyContext;
import unnamed.ValueListener;
import unnamed.ValueProxy;

class PresetCreatorsValueProxy extends ValueProxy<StringArrayValueChangedCallback, Device> {
    public ValueListener mPresetCreatorListener = new PresetCreatorsListener(this);
    final DeviceProxy proxy;

    PresetCreatorsValueProxy(DeviceProxy deviceProxy, ProxyContext dispatcher, StringArrayValueChangedCallback callback) {
        super(dispatcher, callback);
        this.proxy = deviceProxy;
    }

    @Override
    public void connectTo(Device o) {
        sendValue(o);
        // The listener is registered only after the initial send, so that first value comes from
        // sendValue rather than from an event.
        this.proxy.mPresetSearchSession.getCreators().addListener(this.mPresetCreatorListener);
    }

    public void sendValue(Device o) {
        PresetCreatorList pcl = this.proxy.mPresetSearchSession.getCreators();
        List<PresetItem> items = pcl.getItems();
        // Size is the item count plus one for the selected entry. For example, 2 creators give
        // [selected, creator0, creator1].
        int n = items.size() + 1;
        final String[] creators = new String[n];
        // The selected creator must be non-null here; otherwise a NullPointerException is thrown
        // and no callback is queued.
        creators[0] = pcl.getSelected().getName();
        for (int i = 0; i < n - 1; i++) {
            creators[i + 1] = ((PresetItem) items.get(i)).getName();
        }
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(creators));
    }

    @Override
    public void disconnectFrom(Device o) {
        this.proxy.mPresetSearchSession.getCreators().removeListener(this.mPresetCreatorListener);
        // Sends an empty array, which a consumer can tell apart from a connected list because that
        // one always holds at least the selected name.
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(new String[0]));
    }

    @Override
    public Class<Device> getObjectClass() {
        return Device.class;
    }

    static class PresetCreatorsListener implements ValueListener {
        final PresetCreatorsValueProxy parent;

        PresetCreatorsListener(PresetCreatorsValueProxy parent) {
            this.parent = parent;
        }

        @Override
        public void eventOccurred(Object event) {
            // Rebuilds from the proxy's target instead of reading the event, so every event
            // triggers a full resend.
            this.parent.sendValue((Device) this.parent.proxy.getTarget());
        }
    }
}
