package com.drarovan.flt.control_surface.proxy;

import unnamed.PresetCreatorList;
import unnamed.PresetItem;

class DeviceProxy$1 implements Runnable {
    final DeviceProxy proxy;

    DeviceProxy$1(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void run() {
        // Runs only while a target device and a preset search session both exist; otherwise it
        // does nothing.
        if (this.proxy.getTarget() != null && this.proxy.mPresetSearchSession != null) {
            this.proxy.updatePresetSearchSessionFromStoredState();
            PresetCreatorList presetCreators = this.proxy.mPresetSearchSession.getCreators();
            presetCreators.refresh();
            // Entry 0 can be null when the creator list is empty, so no notification is shown in
            // that case.
            PresetItem npc = presetCreators.getEntry(0);
            if (npc != null) {
                this.proxy.showPresetNotification(npc.getName(), this.proxy.getPresetCreatorPrefix());
            }
        }
    }
}
