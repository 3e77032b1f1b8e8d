/*
 * The memory block is allocated once, for the capacity, and never grows. A resize only wraps the
 * same memory in a new bitmap no larger than the capacity, which the assert enforces. Painting
 * goes through the Context from createGraphicsOutput. present renders that context and then copies
 * each region from memory to the window. dispose releases the bitmap before the memory under it.
 */
package com.drarovan.win32_windowing_system;

import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Rectangle;
import com.drarovan.base.platform.NativeMemoryBlock;
import com.drarovan.graphics.Bitmap;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.PixelFormat;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * A window's content painted in software: an ARGB32 bitmap over memory of a fixed capacity,
 * copied to the window's device context for the areas presented or exposed.
 */
class SoftwareSurface
{
    SoftwareSurface(final Win32TopLevelWindowHandle handle, final GraphicsFactory factory,
        final int width, final int height)
    {
        assert width > 0;
        assert height > 0;
        this.handle = handle;
        this.factory = factory;
        capacityWidth = width;
        capacityHeight = height;
        // Sized for the full capacity: for example, 800x600 at 4 bytes per pixel is 1,920,000
        // bytes.
        memory = NativeMemoryBlock.allocate(width * height * PixelFormat.ARGB32.getBytesPerPixel());
        allocateBitmap(width, height);
    }

    private void allocateBitmap(final int width, final int height)
    {
        this.width = width;
        this.height = height;
        bitmap = factory.createBitmap(memory, width, height, PixelFormat.ARGB32, false);
        // A new bitmap drops the old context, so present renders nothing until
        // createGraphicsOutput is called again.
        output = null;
    }

    int getWidth()
    {
        return width;
    }

    int getHeight()
    {
        return height;
    }

    int getCapacityWidth()
    {
        return capacityWidth;
    }

    int getCapacityHeight()
    {
        return capacityHeight;
    }

    /**
     * Takes a new size within the capacity; the content is painted anew after a resize.
     */
    void resize(final int newWidth, final int newHeight)
    {
        assert newWidth <= capacityWidth && newHeight <= capacityHeight;
        // Same size keeps the bitmap and its context. Otherwise the old bitmap is disposed before
        // a new one is made over the same memory.
        if (newWidth != width || newHeight != height)
        {
            bitmap.dispose();
            allocateBitmap(newWidth, newHeight);
        }
    }

    Context createGraphicsOutput()
    {
        // Each call replaces the context that present renders; only the latest one is rendered.
        output = bitmap.createContext();
        return output;
    }

    /**
     * Copies an area of the painted content to the window again, as after an expose.
     */
    void repaint(final int x, final int y, final int w, final int h)
    {
        copyToWindow(x, y, w, h);
    }

    /**
     * Shows the painted areas: Rectangles, or IntRectangles once expose damage was merged in.
     */
    void present(final List regions, final boolean moveOperation)
    {
        // Output is null before the first createGraphicsOutput and after a resize.
        if (output != null)
        {
            output.render();
        }
        for (final Object region : regions)
        {
            // A region may be a Rectangle, which is converted with toIntRectangle; any other type
            // fails the cast.
            final IntRectangle r = region instanceof IntRectangle ? (IntRectangle) region
                : ((Rectangle) region).toIntRectangle();
            copyToWindow(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        }
    }

    private void copyToWindow(final int x, final int y, final int w, final int h)
    {
        // Clips the area to the current size: x = -10 and w = 30 on a 100-wide surface gives x0 =
        // 0 and x1 = 20. An empty or off-surface area returns before any device context is
        // fetched.
        final int x0 = Math.max(0, x);
        final int y0 = Math.max(0, y);
        final int x1 = Math.min(width, x + w);
        final int y1 = Math.min(height, y + h);
        if (x1 <= x0 || y1 <= y0)
        {
            return;
        }
        // Rows are packed at the current width, not the capacity. With width 100, y0 = 2 and x0 =
        // 3, the offset is 2*400 + 3*4 = 812 bytes.
        final int stride = width * PixelFormat.ARGB32.getBytesPerPixel();
        // The device context is fetched for each copy and released right after it.
        final long dc = Win32.GetDC(handle.mWindowId);
        Win32.SetDIBitsToDevice(dc, x0, y0, x1 - x0, y1 - y0, memory.getBuffer(),
            y0 * stride + x0 * PixelFormat.ARGB32.getBytesPerPixel(), stride);
        Win32.ReleaseDC(handle.mWindowId, dc);
    }

    void dispose()
    {
        bitmap.dispose();
        // The bitmap is disposed before the memory it wraps is freed.
        memory.free();
    }

    private final Win32TopLevelWindowHandle handle;
    private final GraphicsFactory factory;
    private final int capacityWidth;
    private final int capacityHeight;
    private final NativeMemoryBlock memory;
    private int width;
    private int height;
    private Bitmap bitmap;
    private Context output;
}
