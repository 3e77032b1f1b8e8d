/*
 * Publishes the preset search session's category choices to a string-array callback. Each array
 * holds the selected category's name first, followed by the name of every listed category.
 * connectTo sends one array at once and then listens to the category list; any later event
 * rebuilds the whole array from the session. disconnectFrom stops listening and sends an empty
 * array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.PresetCategoryList;
import unnamed.PresetItem;
import unnamed.ProxyContext;
import unnamed.ValueListener;
import unnamed.ValueProxy;

class PresetCategoriesValueProxy extends ValueProxy<StringArrayValueChangedCallback, Device> {
    public ValueListener mPresetCategoryListener = new PresetCategoriesListener(this);
    final DeviceProxy proxy;

    PresetCategoriesValueProxy(DeviceProxy deviceProxy, ProxyContext dispatcher, StringArrayValueChangedCallback callback) {
        super(dispatcher, callback);
        this.proxy = deviceProxy;
    }

    @Override
    public void connectTo(Device o) {
        // The first value goes out before the listener is added, so the callback has the list even
        // if no change event follows.
        sendValue(o);
        this.proxy.mPresetSearchSession.getCategories().addListener(this.mPresetCategoryListener);
    }

    /**
     * The Device argument is not read; all data comes from the session held by the DeviceProxy.
     */
    public void sendValue(Device o) {
        PresetCategoryList pcl = this.proxy.mPresetSearchSession.getCategories();
        List<PresetItem> items = pcl.getItems();
        // One extra slot holds the selected name. For example, 3 items give n = 4 and the array
        // [selected, item0, item1, item2]; an empty list gives a one-element array.
        int n = items.size() + 1;
        final String[] categories = new String[n];
        // Requires getSelected() to return non-null, or this line throws before anything is
        // queued.
        categories[0] = pcl.getSelected().getName();
        for (int i = 0; i < n - 1; i++) {
            categories[i + 1] = ((PresetItem) items.get(i)).getName();
        }
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(categories));
    }

    @Override
    public void disconnectFrom(Device o) {
        this.proxy.mPresetSearchSession.getCategories().removeListener(this.mPresetCategoryListener);
        // A zero-length array marks the disconnected state, because a connected proxy sends at
        // least one element.
        queueCallback(() -> ((StringArrayValueChangedCallback) this.mCallback).valueChanged(new String[0]));
    }

    @Override
    public Class<Device> getObjectClass() {
        return Device.class;
    }

    static class PresetCategoriesListener implements ValueListener {
        final PresetCategoriesValueProxy parent;

        PresetCategoriesListener(PresetCategoriesValueProxy parent) {
            this.parent = parent;
        }

        @Override
        public void eventOccurred(Object event) {
            // The event itself is ignored; the array is rebuilt from the proxy's current target
            // and session.
            this.parent.sendValue((Device) this.parent.proxy.getTarget());
        }
    }
}
