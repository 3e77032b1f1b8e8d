package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.document.core.master.device.Device;
import unnamed.PresetResult;
import unnamed.PresetResultList;

/**
 * Loads the search result at the given index into the target device; out-of-range indexes are
 * ignored.
 */
class DeviceProxy$7 implements Runnable {
    private static final boolean ASSERTIONS_DISABLED = !DeviceProxy.class.desiredAssertionStatus();
    final int index;
    final DeviceProxy proxy;

    DeviceProxy$7(DeviceProxy deviceProxy, int i) {
        this.proxy = deviceProxy;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.proxy.getTarget() != null && this.proxy.mPresetSearchSession != null) {
            PresetResultList presetResults = this.proxy.mPresetSearchSession.getResults();
            // The range check stops a stale index from a result list that changed since it was
            // sent.
            if (this.index >= 0 && this.index < presetResults.size()) {
                PresetResult pm = (PresetResult) presetResults.getItem(this.index);
                // With assertions enabled a null result fails; otherwise a null result is skipped
                // without loading.
                if (ASSERTIONS_DISABLED || Asserts.check(pm != null)) {
                    if (pm != null) {
                        ((Device) this.proxy.getTarget()).loadPreset(pm.getFile().getAbsolutePath());
                        return;
                    }
                    return;
                }
                throw new AssertionError();
            }
        }
    }
}
