package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.ValueListener;

class DeviceProxy$PluginBusCountListener implements ValueListener<Event> {
    final DeviceProxy proxy;

    DeviceProxy$PluginBusCountListener(DeviceProxy deviceProxy) {
        this.proxy = deviceProxy;
    }

    public void eventOccurred(Event evt) {
        // The event value must be an Integer; more than one plugin bus counts as having layers.
        this.proxy.mHasLayersValue.setBoolValue(((Integer) evt.getValue()).intValue() > 1);
    }
}
