package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.ValueListener;

class DeviceProxy$5$1 implements ValueListener {
    final DeviceProxy$5 parent;

    DeviceProxy$5$1(DeviceProxy$5 parent) {
        this.parent = parent;
    }

    /**
     * Any category change resends the full category array for the current target.
     */
    @Override
    public void eventOccurred(Object event) {
        this.parent.sendValue((Device) this.parent.proxy.getTarget());
    }
}
