/*
 * Base for values held in shared memory by SharedMemoryPool2, each with a fixed positive size and
 * a non-negative size class. The pool's allocate and free set and clear the package-private
 * offset, chunk and sizeGroup fields. Subclasses supply readFrom and writeTo, and getBuffer
 * positions the shared buffer at the item's data.
 */
package com.drarovan.base.platform;

import java.nio.ByteBuffer;

/**
 * Base class of all items allocated by SharedMemoryPool2.
 */

public abstract class SharedMemoryItem {

    public SharedMemoryItem(int size, int sizeClass, boolean enabled) {
        assert size > 0;
        assert sizeClass >= 0;

        this.size = size;
        this.sizeClass = sizeClass;
        this.enabled = enabled;
    }

    public int getSize() {
        return size;
    }

    public int getSizeClass() {
        return sizeClass;
    }

    protected abstract void readFrom(ByteBuffer buffer);

    protected abstract void writeTo(ByteBuffer buffer);

    /**
     * Returns whether the item is enabled.
     */

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether the item is enabled.
     */

    public final void setEnabled(boolean enabled) {
        if (enabled != this.enabled) {
            this.enabled = enabled;

            if (sizeGroup != null) {
                // The item is marked enabled in its group only if it also has a chunk; otherwise,
                // including every disable, markDisabled is called.
                if (enabled && chunk != null)
                    sizeGroup.markEnabled(this);
                else sizeGroup.markDisabled(this);
            }
        }
    }

    public ByteBuffer getBuffer() {
        // An offset of -1 means the item is not allocated, so there is no buffer to give.
        if (offset == -1) return null;
        ByteBuffer buffer = chunk.getPool().getMemory().getBuffer();
        // the item's data starts four bytes after its offset
        buffer.position(offset + 4);
        return buffer;
    }

    protected void onUnlocked() {
    }

    private boolean enabled = true;

    int offset = -1;
    final int size;
    private final int sizeClass;
    MemorySlab chunk;
    SizeGroup sizeGroup;
}
