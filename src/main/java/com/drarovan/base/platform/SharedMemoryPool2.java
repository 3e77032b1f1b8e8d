/*
 * Places SharedMemoryItems into a growing list of SharedMemoryPool chunks and files each one in a
 * SizeGroup by its size class. allocate tries the existing chunks in order and creates a chunk
 * only when none has room. It then returns the chunk index and offset packed into one int; free
 * undoes both steps. allocate, free and lock synchronize on the chunk list, while update walks the
 * size groups with a per-thread flag asserting it is not re-entered.
 */
package com.drarovan.base.platform;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.TaskMonitor;

/**
 * Allocates SharedMemoryItems into shared memory chunks, adding new chunks as needed, and groups the items by size class.
 */
public class SharedMemoryPool2 {
    /**
     * One monitor shared by every pool; update brackets its work with begin and end.
     */
    private static TaskMonitor pollThread = new TaskMonitor("Shared memory poll", 50);

    /**
     * Bit 24 holds the flag and bits 0 to 23 the index; e.g. pack(true, 5) gives 0x01000005, from
     * which extractFlag returns true and extractIndex returns 5.
     */
    static boolean extractFlag(int packed) {
        assert checkPacked(packed);
        int flag = packed & ~0x00ffffff;
        assert flag == (1 << 24) || flag == 0;
        return flag != 0;
    }

    static int extractIndex(int packed) {
        assert checkPacked(packed);
        return packed & 0x00ffffff;
    }

    static int pack(boolean flag, int index) {
        // Index 0 is rejected, so valid indices run from 1 to 0xffffff.
        assert index > 0;
        assert index <= 0x00ffffff;
        final int packed = (flag ? 1 << 24 : 0) | index;
        assert checkPacked(packed);
        assert extractFlag(packed) == flag;
        assert extractIndex(packed) == index;
        return packed;
    }

    /**
     * Always returns true so it can sit inside an assert; the real test is the inner assert, which
     * fails if any bit above the low 24 other than bit 24 is set.
     */
    private static boolean checkPacked(int packed) {
        assert (packed & ~0x00ffffff) == (1 << 24) || (packed & ~0x00ffffff) == 0;
        return true;
    }

    public SharedMemoryPool2(String name, int initialChunkSize, int nextChunkSize) {
        this.name = name;
        this.initialChunkSize = initialChunkSize;
        this.nextChunkSize = nextChunkSize;
    }

    /**
     * Closes all chunks.
     */

    public void releaseAll() {
        for (SharedMemoryPool p : chunks) {
            p.close();
        }
    }

    public String getName() {
        return name;
    }

    public ScratchBuffer getThreadState() {
        return (ScratchBuffer)threadState.get();
    }

    /**
     * Flushes the slabs of every chunk while holding the chunk list, so no allocate or free on
     * this pool runs meanwhile.
     */
    public void lock() {
        assert !locked;
        locked = true;
        synchronized (chunks) {
            for (SharedMemoryPool p : chunks) {
                p.flushSlabs();
            }
        }
    }

    public void unlock() {
        locked = false;
    }

    public boolean isLocked() {
        return locked;
    }

    public void update() {
        pollThread.begin();

        // The per-thread updating flag asserts that update is not re-entered on the same thread.
        final ScratchBuffer scratch = this.getThreadState();
        assert !scratch.updating;
        scratch.updating = true;

        final int size = sizeGroups.size();
        for (int i = 0; i < size; i++) {
            sizeGroups.get(i).update();
        }

        scratch.updating = false;

        pollThread.end();
    }

    /**
     * Linear search by size class; null means no group exists yet for that class.
     */
    private SizeGroup findSizeGroup(int sizeClass) {
        assert sizeClass >= 0;
        final int size = sizeGroups.size();
        for (int i = 0; i < size; i++) {
            SizeGroup group = (SizeGroup)sizeGroups.get(i);
            if (group.sizeClass == sizeClass) return group;
        }
        return null;
    }

    /**
     * Allocates the item into an empty slot, allocating a new chunk if necessary.
     *
     * @param item The item to allocate.
     */

    public int allocate(SharedMemoryItem item) {
        assert item != null;
        assert item.chunk == null;
        assert item.sizeGroup == null;
        assert item.offset == -1;

        synchronized (chunks) {
            // try to allocate into an existing chunk first
            for (SharedMemoryPool p : chunks) {
                if (p.allocate(item)) {
                    assert item.chunk != null;
                    break;
                }
            }

            // if not successful, we had no empty slot so we have to allocate a new chunk
            if (item.chunk == null) {
                // The new chunk gets the current nextChunkSize, which doubles only when at least
                // one chunk already existed: starting at 8, chunks get 8, 8, 16, 32.
                final int chunkSize = nextChunkSize;
                int size = chunks.size();
                try {
                    SharedMemoryPool p = new SharedMemoryPool(this, size, initialChunkSize, chunkSize);
                    chunks.add(p);
                    if (size >= 1) nextChunkSize *= 2;
                    final boolean allocated = p.allocate(item);
                    assert allocated;
                } catch (IOException e) {
                    // Failure to create a chunk becomes an Error, so allocate never returns
                    // without placing the item.
                    throw new Error("Could not allocate new shared memory chunk with block count " + chunkSize, e);
                }
            }

            // determine the size group and assign it

            assert item.chunk != null;
            assert item.offset >= 0;

            final int sizeClass = item.getSizeClass();

            SizeGroup sizeGroup = findSizeGroup(sizeClass);
            if (sizeGroup == null) {
                sizeGroup = new SizeGroup(sizeClass);
                sizeGroups.add(sizeGroup);
            }

            assert sizeGroup != null;

            sizeGroup.add(item);
            assert item.sizeGroup == sizeGroup;

            // chunk index in the upper 8 bits, offset in the lower 24 bits; indices > 127 appear as negative
            return item.chunk.getPool().getIndex() << 24 | item.offset;
        }
    }

    /**
     * Frees the item.
     *
     * @param item The item to free. Must be allocated in this manager.
     */

    public void free(SharedMemoryItem item) {
        assert item != null;
        assert item.chunk != null;
        // The item must belong to this pool: its chunk's pool must report this object as its
        // config.
        assert item.chunk.getPool().getConfig() == this;
        assert item.sizeGroup != null;

        synchronized (chunks) {
            SizeGroup sizeGroup = item.sizeGroup;
            assert sizeGroup != null;
            assert sizeGroup == findSizeGroup(item.getSizeClass());
            // Removed from its size group before the slab frees it, while item.chunk is still set.
            sizeGroup.remove(item);

            final MemorySlab slab = item.chunk;
            assert slab != null;
            slab.free(item);
        }

        assert item.chunk == null;
        assert item.sizeGroup == null;
        assert item.offset == -1;
    }

    /**
     * Per-thread ScratchBuffer source; getThreadState casts its value, so it must yield
     * ScratchBuffer instances.
     */
    private final ThreadLocal threadState = new ThreadScratch(this);
    private final String name;
    private final int initialChunkSize;
    private int nextChunkSize;
    /**
     * Also the lock that serializes allocate, free and lock.
     */
    private final List<SharedMemoryPool> chunks = new ArrayList<>();
    private final List<SizeGroup> sizeGroups = new ArrayList<>();
    private boolean locked;
}
