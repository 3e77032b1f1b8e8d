package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.ValueListener;
import unnamed.SamplerResource;

class DeviceProxy$SamplerResourceListener implements ValueListener<Event> {
    final DeviceProxy proxy;

    DeviceProxy$SamplerResourceListener(DeviceProxy deviceProxy) {
        this.proxy = deviceProxy;
    }

    public void eventOccurred(Event evt) {
        String newText;
        SamplerResource samplerResource = (SamplerResource) evt.getValue();
        // A null resource is shown as an empty path.
        if (samplerResource != null) {
            newText = samplerResource.getPath();
        } else {
            newText = "";
        }
        // The value is set only when the path actually changes, which avoids redundant updates.
        if (!this.proxy.mSampleName.getValue().equals(newText)) {
            this.proxy.mSampleName.setValue(newText);
        }
    }
}
