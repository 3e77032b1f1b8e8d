package com.drarovan.flt.control_surface.proxy;

import unnamed.DeviceContents;
import unnamed.ValueListener;

class DeviceProxy$11 implements ValueListener<DeviceContents> {
    final DeviceProxy proxy;

    DeviceProxy$11(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Relays a change of device contents to the owning proxy; the new contents are not passed on.
     */
    public void eventOccurred(DeviceContents contents) {
        this.proxy.deviceContentsChanged();
    }
}
