package com.drarovan.flt.control_surface.proxy;

import unnamed.Event;
import unnamed.TextValue;
import unnamed.ValueListener;

class DeviceProxy$3$1 implements ValueListener<Event> {
    final DeviceProxy$3 parent;

    DeviceProxy$3$1(DeviceProxy$3 parent) {
        this.parent = parent;
    }

    /**
     * The event value is cast to TextValue, so it must be a TextValue or null; null is sent as an empty
     * string.
     */
    public void eventOccurred(Event evt) {
        this.parent.sendName((TextValue) evt.getValue());
    }
}
