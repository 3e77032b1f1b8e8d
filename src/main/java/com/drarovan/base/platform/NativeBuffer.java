package com.drarovan.base.platform;

import java.nio.ByteBuffer;

/**
 * Base of buffers over native memory: a direct ByteBuffer, its address and a count of users.
 */
public abstract class NativeBuffer {

    static {
        // Platform initialization runs before any surface class is used.
        Platform.ensureInitialized();
    }

    /**
     * The buffer must be direct and the address positive.
     */
    protected NativeBuffer(ByteBuffer buffer, long address) {
        // Checked only when assertions are enabled; otherwise the arguments are stored as given.
        assert buffer != null;
        assert buffer.isDirect();
        assert address > 0L;

        this.buffer = buffer;
        this.address = address;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getAddress() {
        return address;
    }

    /** The number of bytes the buffer spans. */
    public long getSize() {
        // Only before release; buffer is null afterwards.
        return buffer.capacity();
    }

    /** Whether something (a bitmap drawing into the buffer) still holds it. */
    public boolean isInUse() {
        return users > 0;
    }

    /** Taken by a bitmap made over the buffer, given back when the bitmap is disposed. */
    public void addUser() {
        users++;
    }

    public void removeUser() {
        assert users > 0;
        users--;
    }

    public boolean isReleased() {
        // A surface counts as released once its buffer is set to null.
        return buffer == null;
    }

    /**
     * Release may be called only once; the address is kept after release.
     */
    public void release() {
        assert !isReleased();
        buffer = null;
    }

    private final long address;
    protected ByteBuffer buffer;
    private int users;
}
