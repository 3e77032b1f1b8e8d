package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.CoreObject;

import com.drarovan.flt.document.core.master.device.Device;
import unnamed.DeviceExtension;

class DeviceProxy$2 implements Runnable {
    final DeviceProxy proxy;

    DeviceProxy$2(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        // Does nothing without a target, and also when the device carries no DeviceExtension.
        if (this.proxy.getTarget() != null) {
            DeviceExtension dext = (DeviceExtension) ((Device) this.proxy.getTarget()).getExtension(DeviceExtension.class);
            if (dext != null) {
                dext.getSession().getPresetLibrary().activate((CoreObject) this.proxy.getTarget());
            }
        }
    }
}
