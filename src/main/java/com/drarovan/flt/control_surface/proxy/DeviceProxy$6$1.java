package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.ValueListener;

class DeviceProxy$6$1 implements ValueListener {
    final DeviceProxy$6 parent;

    DeviceProxy$6$1(DeviceProxy$6 parent) {
        this.parent = parent;
    }

    /**
     * Any creator change resends the full creator array for the current target.
     */
    @Override
    public void eventOccurred(Object event) {
        this.parent.sendValue((Device) this.parent.proxy.getTarget());
    }
}
