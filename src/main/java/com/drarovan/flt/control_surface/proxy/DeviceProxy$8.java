package com.drarovan.flt.control_surface.proxy;

import unnamed.PresetCategoryList;

/**
 * Index 0 clears the category selection; index k selects item k-1, matching the array layout where
 * slot 0 holds the selection.
 */
class DeviceProxy$8 implements Runnable {
    final int index;
    final DeviceProxy proxy;

    DeviceProxy$8(DeviceProxy deviceProxy, int i) {
        this.proxy = deviceProxy;
        this.index = i;
    }

    @Override
    public void run() {
        if (this.proxy.mPresetSearchSession != null) {
            PresetCategoryList categories = this.proxy.mPresetSearchSession.getCategories();
            if (this.index == 0) {
                categories.deselect();
            } else if (this.index > 0 && categories.size() >= this.index) {
                categories.select(categories.getItem(this.index - 1));
            }
        }
    }
}
