package com.drarovan.flt.control_surface.proxy;

import unnamed.DeviceParameter;
import unnamed.ParameterDisplayChange;
import unnamed.ValueListener;

class DeviceProxy$12 implements ValueListener<ParameterDisplayChange> {
    final DeviceProxy proxy;

    DeviceProxy$12(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Unpacks the parameter and its display text so the proxy handles plain values, not event
     * objects.
     */
    public void eventOccurred(ParameterDisplayChange event) {
        DeviceParameter parameter = event.getParameter();
        String displayedValue = event.getText();
        this.proxy.directectParameterDisplayedValueChanged(parameter, displayedValue);
    }
}
