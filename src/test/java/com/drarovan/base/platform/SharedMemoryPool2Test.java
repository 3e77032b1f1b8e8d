package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SharedMemoryPool2Test {

    /** An item holding one int; 8188 bytes plus the 4-byte header fill half of a 16384-byte slab. */
    static class IntItem extends SharedMemoryItem {
        int value;

        IntItem(int value) {
            super(8188, 0, true);
            this.value = value;
        }

        @Override
        protected void writeTo(ByteBuffer buffer) {
            buffer.putInt(value);
        }

        @Override
        protected void readFrom(ByteBuffer buffer) {
            value = buffer.getInt();
        }
    }

    /**
     * The process id keeps the names of concurrent test runs from colliding in shared memory.
     */
    private final String name = "flt-test-" + ProcessHandle.current().pid();
    private SharedMemoryPool2 pool;

    @AfterEach
    void release() {
        // Runs even after a failed test, so no shared-memory objects are left behind.
        if (pool != null) pool.releaseAll();
    }

    /** The engine's view: a second mapping of the chunk's shared-memory name. */
    private ByteBuffer mapPeer(int chunk) throws Exception {
        // Opens the pool's chunk by its POSIX shared-memory name under /dev/shm, which exists on
        // Linux.
        try (FileChannel channel = FileChannel.open(Path.of("/dev/shm", name + "-" + chunk),
                StandardOpenOption.READ, StandardOpenOption.WRITE)) {
            // Native byte order, matching the header and payload values the pool writes.
            return channel.map(FileChannel.MapMode.READ_WRITE, 0, channel.size()).order(ByteOrder.nativeOrder());
        }
    }

    @Test
    void itemsAreSharedWithAPeerMappingAndEnabledOnesReadBack() throws Exception {
        // Each chunk is 16 slabs of 16384 bytes, so 262144 bytes in all, as checked below.
        pool = new SharedMemoryPool2(name, 16384, 16);
        IntItem a = new IntItem(11);
        IntItem b = new IntItem(22);
        int slotA = pool.allocate(a);
        int slotB = pool.allocate(b);
        ByteBuffer peer = mapPeer(0);
        assertEquals(16384 * 16, peer.capacity());
        // header: live flag clear while unlocked, item size in the low 24 bits; payload after it
        assertEquals(8188, peer.getInt(slotA));
        assertEquals(11, peer.getInt(slotA + 4));
        assertEquals(22, peer.getInt(slotB + 4));

        pool.lock();
        // While locked, the header also carries the live flag in bit 24.
        assertEquals(1 << 24 | 8188, peer.getInt(slotB));
        pool.unlock();

        // the engine writes both; only the enabled item takes the new value on update
        peer.putInt(slotA + 4, 77);
        peer.putInt(slotB + 4, 99);
        b.setEnabled(false);
        pool.update();
        assertEquals(77, a.value);
        assertEquals(22, b.value);

        pool.releaseAll();
        pool = null;
        // releaseAll also unlinks the shared-memory name, not just the mapping.
        assertFalse(Files.exists(Path.of("/dev/shm", name + "-0")));
    }

    @Test
    void freedSlotIsReusedUnlessLockedWhileTheEngineMayReadIt() throws Exception {
        // one slab per chunk: two slots
        pool = new SharedMemoryPool2(name, 16384, 1);
        IntItem a = new IntItem(1);
        int slotA = pool.allocate(a);
        // Each 8192-byte slot takes half the slab, so these two items fill chunk 0.
        pool.allocate(new IntItem(2));
        pool.free(a);
        IntItem c = new IntItem(3);
        // Once unlocked, the freed slot is handed out again at the same offset.
        assertEquals(slotA, pool.allocate(c));
        assertEquals(3, mapPeer(0).getInt(slotA + 4));

        // while locked, the freed slot still carries the live flag: a new chunk is taken instead
        pool.lock();
        pool.free(c);
        IntItem d = new IntItem(4);
        // Slot 1 << 24 is chunk 1 at offset 0; the chunk number sits in the high bits of a slot.
        assertEquals(1 << 24, pool.allocate(d));
        // Offset 4 is the payload, right after the 4-byte header at offset 0.
        assertEquals(4, mapPeer(1).getInt(4));
        pool.unlock();
        // After unlock, the slot freed while locked becomes reusable again.
        assertEquals(slotA, pool.allocate(new IntItem(5)));
    }
}
