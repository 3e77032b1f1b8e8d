package com.drarovan.flt.control_surface.proxy;

import unnamed.PresetCreatorList;

/**
 * Index 0 clears the creator selection; index k selects item k-1, matching the array layout where
 * slot 0 holds the selection.
 */
class DeviceProxy$9 implements Runnable {
    final int index;
    final DeviceProxy proxy;

    DeviceProxy$9(DeviceProxy deviceProxy, int i) {
        this.proxy = deviceProxy;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.proxy.mPresetSearchSession != null) {
            PresetCreatorList creators = this.proxy.mPresetSearchSession.getCreators();
            if (this.index == 0) {
                creators.deselect();
            } else if (this.index > 0 && creators.size() >= this.index) {
                creators.select(creators.getItem(this.index - 1));
            }
        }
    }
}
