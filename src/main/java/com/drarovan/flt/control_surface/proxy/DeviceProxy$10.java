package com.drarovan.flt.control_surface.proxy;

import unnamed.SelectedPreset;
import unnamed.ValueListener;

class DeviceProxy$10 implements ValueListener<SelectedPreset> {
    final DeviceProxy proxy;

    DeviceProxy$10(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Any change to the selected preset refreshes the stored metadata; the event value itself is
     * ignored.
     */
    public void eventOccurred(SelectedPreset event) {
        this.proxy.updateSelectedPresetMetadata();
    }
}
