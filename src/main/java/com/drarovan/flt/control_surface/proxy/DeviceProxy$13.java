package com.drarovan.flt.control_surface.proxy;

import unnamed.NormalizedValueEvent;
import unnamed.DeviceParameter;
import unnamed.ValueListener;

class DeviceProxy$13 implements ValueListener<NormalizedValueEvent> {
    final DeviceProxy proxy;

    DeviceProxy$13(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    /**
     * Unpacks the parameter and its normalized value so the proxy handles plain values, not event
     * objects.
     */
    public void eventOccurred(NormalizedValueEvent event) {
        DeviceParameter parameter = event.getParameter();
        double value = event.getNormalizedValue();
        this.proxy.directParameterNormalizedValueChanged(parameter, value);
    }
}
