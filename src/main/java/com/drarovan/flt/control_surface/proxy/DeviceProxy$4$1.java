package com.drarovan.flt.control_surface.proxy;

import unnamed.ListObserver;
import unnamed.ObservableList;

/**
 * Every list change, including attach and detach, only marks the preset names stale; the parent
 * merges these into one update.
 */
class DeviceProxy$4$1 extends ListObserver {
    final DeviceProxy$4 parent;

    DeviceProxy$4$1(DeviceProxy$4 parent) {
        this.parent = parent;
    }

    @Override
    public void addedAsListenerTo(ObservableList list) {
        this.parent.invalidatePresetNames();
    }

    @Override
    public void aboutToRemoveAsListenerFrom(ObservableList list) {
        this.parent.invalidatePresetNames();
    }

    @Override
    public void insertedItems(ObservableList list, int from, int count) {
        this.parent.invalidatePresetNames();
    }

    @Override
    public void changedItems(ObservableList list, int from, int count) {
        this.parent.invalidatePresetNames();
    }

    @Override
    public void aboutToRemoveItems(ObservableList list, int from, int count) {
        this.parent.invalidatePresetNames();
    }

    @Override
    protected void insertedItem(ObservableList list, Object newItem, int index) {
        this.parent.invalidatePresetNames();
    }

    @Override
    protected void aboutToRemoveItem(ObservableList list, Object oldItem, int index) {
        this.parent.invalidatePresetNames();
    }
}
