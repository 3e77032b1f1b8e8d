/*
 * Mirrors the name held in a document's display settings to a string callback. connectTo keeps the
 * settings object, registers a listener on it and pushes the current name. The listener forwards
 * each change event's value through the same sendName path. disconnectFrom unregisters the
 * listener, drops the settings and pushes an empty string, so it must follow a matching connectTo.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.DocumentDisplaySettings;
import unnamed.Event;
import unnamed.TextValue;
import unnamed.ProxyContext;
import unnamed.ValueListener;
import unnamed.ValueProxy;

class DisplaySettingsNameValueProxy extends ValueProxy<StringValueChangedCallback, Document> {
    /**
     * Kept between connectTo and disconnectFrom because disconnectFrom removes the listener from
     * this object and never reads its own argument.
     */
    DocumentDisplaySettings mDisplaySettings;
    /**
     * One listener instance is created per proxy, so the object passed to removeListener is the
     * same one that was added.
     */
    public ValueListener<Event> mSourceListener = new DisplaySettingsNameListener(this);
    final DeviceProxy proxy;

    DisplaySettingsNameValueProxy(DeviceProxy deviceProxy, ProxyContext dispatcher, StringValueChangedCallback callback) {
        super(dispatcher, callback);
        this.proxy = deviceProxy;
    }

    @Override
    public void connectTo(Document o) {
        this.mDisplaySettings = o.getDisplaySettings();
        this.mDisplaySettings.addListener(this.mSourceListener);
        // Sends the current name right away, so the callback has a value before any change event
        // arrives.
        sendName(this.mDisplaySettings.getName());
    }

    @Override
    public void disconnectFrom(Document o) {
        this.mDisplaySettings.removeListener(this.mSourceListener);
        // If connectTo has not run first, mDisplaySettings is null and the previous line fails.
        this.mDisplaySettings = null;
        sendName(null);
    }

    @Override
    public Class<Document> getObjectClass() {
        return Document.class;
    }

    /**
     * A null TextValue becomes the empty string, so the callback always receives a non-null
     * String.
     */
    final void sendName(TextValue name) {
        if (name != null) {
            sendValue(name.getText());
        } else {
            sendValue("");
        }
    }

    private void sendValue(String value) {
        // The callback is not called directly; the value is captured in a lambda and handed to
        // queueCallback.
        queueCallback(() -> ((StringValueChangedCallback) this.mCallback).valueChanged(value));
    }

    static class DisplaySettingsNameListener implements ValueListener<Event> {
        final DisplaySettingsNameValueProxy parent;

        DisplaySettingsNameListener(DisplaySettingsNameValueProxy parent) {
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
}
