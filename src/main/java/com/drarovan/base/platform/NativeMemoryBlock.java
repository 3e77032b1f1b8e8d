package com.drarovan.base.platform;

import java.nio.ByteBuffer;

import org.lwjgl.system.MemoryUtil;

/**
 * A block of native memory: allocated here (and freed by {@link #free()}), or a view of memory
 * owned elsewhere, such as a mapped GL buffer.
 */
public final class NativeMemoryBlock extends NativeBuffer
{
    private NativeMemoryBlock(final ByteBuffer buffer, final long address, final boolean owned)
    {
        super(buffer, address);
        this.owned = owned;
    }

    public static NativeMemoryBlock allocate(final int size)
    {
        assert size > 0;
        // Throws OutOfMemoryError instead of returning a null address; the memory is not zeroed.
        final long address = MemoryUtil.nmemAllocChecked(size);
        return new NativeMemoryBlock(MemoryUtil.memByteBuffer(address, size), address, true);
    }

    /**
     * A view of memory that stays owned by someone else; free() does not give it back.
     */
    public static NativeMemoryBlock wrap(final long address, final int size)
    {
        assert size > 0;
        // The address must stay valid for as long as this block is used.
        return new NativeMemoryBlock(MemoryUtil.memByteBuffer(address, size), address, false);
    }

    public int size()
    {
        // capacity() is an int, so the cast loses nothing.
        return (int) getSize();
    }

    public void free()
    {
        assert !isReleased();
        // Only memory allocated here is freed; a wrapped block is just marked released.
        if (owned)
        {
            MemoryUtil.nmemFree(getAddress());
        }
        release();
    }

    private final boolean owned;
}
