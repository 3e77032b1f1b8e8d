package com.drarovan.base.platform;

import java.util.ArrayList;
import java.util.List;

/**
 * The allocated items of one size class. The enabled ones are read back from shared memory on
 * each update, so the engine's writes reach the Java objects.
 */
class SizeGroup {

    SizeGroup(int sizeClass) {
        this.sizeClass = sizeClass;
    }

    void add(SharedMemoryItem item) {
        // An item belongs to at most one group; sizeGroup points back to it.
        assert item.sizeGroup == null;
        item.sizeGroup = this;
        if (item.isEnabled()) markEnabled(item);
    }

    void remove(SharedMemoryItem item) {
        assert item.sizeGroup == this;
        enabled.remove(item);
        item.sizeGroup = null;
    }

    void markEnabled(SharedMemoryItem item) {
        // The check keeps an item from being listed, and read back, twice.
        if (!enabled.contains(item)) enabled.add(item);
    }

    void markDisabled(SharedMemoryItem item) {
        enabled.remove(item);
    }

    /** Reads every enabled item back from its slot. */
    void update() {
        // Items are read back in the order they were enabled.
        for (int i = 0; i < enabled.size(); i++) {
            SharedMemoryItem item = enabled.get(i);
            item.readFrom(item.getBuffer());
        }
    }

    final int sizeClass;
    private final List<SharedMemoryItem> enabled = new ArrayList<>();
}
