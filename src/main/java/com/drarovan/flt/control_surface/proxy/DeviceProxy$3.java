package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.DocumentDisplaySettings;
import unnamed.Event;
import unnamed.TextValue;
import unnamed.ProxyContext;
import unnamed.ValueListener;
import unnamed.ValueProxy;

/**
 * Forwards the document's display-settings name to a string callback and tracks name changes while
 * connected.
 */
class DeviceProxy$3 extends ValueProxy<StringValueChangedCallback, Document> {
    DocumentDisplaySettings mDisplaySettings;
    public ValueListener<Event> mSourceListener = new DeviceProxy$3$1(this);
    final DeviceProxy proxy;

    DeviceProxy$3(DeviceProxy deviceProxy, ProxyContext dispatcher, StringValueChangedCallback callback) {
        super(dispatcher, callback);
        this.proxy = deviceProxy;
    }

    @Override
    public void connectTo(Document o) {
        // The settings object is kept so that disconnectFrom removes the listener from the same
        // instance it was added to.
        this.mDisplaySettings = o.getDisplaySettings();
        this.mDisplaySettings.addListener(this.mSourceListener);
        sendName(this.mDisplaySettings.getName());
    }

    @Override
    public void disconnectFrom(Document o) {
        this.mDisplaySettings.removeListener(this.mSourceListener);
        this.mDisplaySettings = null;
        // Disconnecting sends an empty string, so the callback never keeps a stale name.
        sendName(null);
    }

    @Override
    public Class<Document> getObjectClass() {
        return Document.class;
    }

    final void sendName(TextValue name) {
        if (name != null) {
            sendValue(name.getText());
        } else {
            sendValue("");
        }
    }

    private void sendValue(String value) {
        // Delivery goes through queueCallback rather than a direct call on the current thread.
        queueCallback(() -> ((StringValueChangedCallback) this.mCallback).valueChanged(value));
    }
}
