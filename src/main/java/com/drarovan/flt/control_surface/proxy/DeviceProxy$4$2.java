package com.drarovan.flt.control_surface.proxy;

import unnamed.ValueListener;

/**
 * Category or creator changes can alter the results, so they also mark the preset names stale.
 */
class DeviceProxy$4$2 implements ValueListener {
    final DeviceProxy$4 parent;

    DeviceProxy$4$2(DeviceProxy$4 parent) {
        this.parent = parent;
    }

    @Override
    public void eventOccurred(Object event) {
        this.parent.invalidatePresetNames();
    }
}
