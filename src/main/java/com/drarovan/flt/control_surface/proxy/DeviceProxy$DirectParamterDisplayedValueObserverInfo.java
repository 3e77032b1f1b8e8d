package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ArrayChecks;
import com.drarovan.flt.document.core.master.device.Device;
import unnamed.Event;
import unnamed.ValueListener;
import unnamed.DeviceParameter;
import unnamed.PluginParameter;

/**
 * Tracks a chosen set of parameter ids and reports their displayed values, listening directly to
 * plugin parameters.
 */
class DeviceProxy$DirectParamterDisplayedValueObserverInfo implements DirectParameterValueDisplayObserver, ValueListener<Event> {
    private static final boolean ASSERTIONS_DISABLED = !DeviceProxy.class.desiredAssertionStatus();
    final DirectParameterDisplayedValueChangedCallback mCallback;
    final int mMaxChars;
    String[] mObservedParameterIds;
    private List mObservedPluginParameters;
    final DeviceProxy proxy;

    public DeviceProxy$DirectParamterDisplayedValueObserverInfo(DeviceProxy deviceProxy, DirectParameterDisplayedValueChangedCallback callback, int maxChars) {
        this.proxy = deviceProxy;
        this.mCallback = callback;
        this.mMaxChars = maxChars;
    }

    @Override
    public void setObservedParameterIds(String[] ids) {
        // Must be called on the control surface thread; the real work is then handed to the
        // document thread through exec.
        if (!ASSERTIONS_DISABLED && !Asserts.check(this.proxy.isControlSurfaceThread())) {
            throw new AssertionError();
        } else if (ids == null || ids.length <= 0) {
            // A null or empty input becomes an empty array, which clears all observation.
            ids = new String[0];
        } else {
            // The input is cloned before sorting, so the caller's array is left untouched.
            ids = (String[]) ids.clone();
            Arrays.sort(ids);
        }
        final String[] fids = ids;
        this.proxy.exec(() -> doSetObservedParameterIds(fids));
    }

    private void doSetObservedParameterIds(String[] ids) {
        if (!ASSERTIONS_DISABLED && !Asserts.check(this.proxy.isDocumentThread())) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && !Asserts.check(ids != null)) {
            throw new AssertionError();
        }
        if (!ASSERTIONS_DISABLED && !Asserts.check(ArrayChecks.hasNoNulls(ids))) {
            throw new AssertionError();
        }
        // Listeners from the previous set are removed first, so parameters are not observed twice.
        if (this.mObservedPluginParameters != null) {
            for (PluginParameter p : (List<PluginParameter>) this.mObservedPluginParameters) {
                p.removeListener(this);
            }
            this.mObservedPluginParameters.clear();
        }
        if (!ASSERTIONS_DISABLED && !Asserts.check(this.mObservedPluginParameters == null || this.mObservedPluginParameters.isEmpty())) {
            throw new AssertionError();
        }
        Device device = (Device) this.proxy.getTarget();
        String[] values = new String[ids.length];
        if (device != null) {
            for (int i = 0; i < ids.length; i++) {
                DeviceParameter param = device.getParameter(ids[i]);
                if (!ASSERTIONS_DISABLED && !Asserts.check(param != null)) {
                    throw new AssertionError();
                }
                if (param != null) {
                    // Only plugin parameters get a listener; other parameters just report their
                    // current displayed value.
                    if (param instanceof PluginParameter) {
                        PluginParameter p2 = (PluginParameter) param;
                        if (this.mObservedPluginParameters == null) {
                            this.mObservedPluginParameters = new ArrayList(ids.length);
                        }
                        if (!ASSERTIONS_DISABLED && !Asserts.check(this.mObservedPluginParameters != null)) {
                            throw new AssertionError();
                        }
                        this.mObservedPluginParameters.add(p2);
                        p2.addListener(this);
                    }
                    values[i] = param.getDisplayedValue();
                } else {
                    // Ids the device does not resolve report an empty string, so values stays
                    // aligned index by index with ids.
                    values[i] = "";
                }
            }
        } else {
            for (int i2 = 0; i2 < ids.length; i2++) {
                values[i2] = "";
            }
        }
        // Initial values are queued before the new id set is stored.
        this.proxy.queueNotifyDirectParameterInitialDisplayedValues(this.mCallback, ids, values);
        this.mObservedParameterIds = ids;
    }

    public void eventOccurred(Event evt) {
    }
}
