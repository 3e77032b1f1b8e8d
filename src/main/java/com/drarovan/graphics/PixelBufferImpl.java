/*
 * Exposes a 32-bit pixel byte buffer as ints addressed by x and y plus a movable offset, with a
 * clipped rectangle fill. The constructor derives the pixel stride and the row count from the byte
 * stride and the capacity. getIndex, translate and fillRect all share the two offsets. beginUse
 * and endUse do nothing here.
 */
package com.drarovan.graphics;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import unnamed.Color;

public class PixelBufferImpl implements PixelBuffer {
    private final com.drarovan.base.geom.Offset surface;
    /**
     * Row length in pixels, not bytes; getWidth and the width field both use this value.
     */
    private final int stride;
    private final PixelFormat format;
    private final IntBuffer pixels;
    /**
     * Added to every coordinate in getIndex; translate moves both offsets.
     */
    private long offsetY;
    private long offsetX;
    private final int width;
    private final int height;

    public PixelBufferImpl(
        final ByteBuffer buffer,
        final int cairoStride,
        final PixelFormat format,
        final com.drarovan.base.geom.Offset surface,
        final long offsetX,
        final long offsetY)
    {

        this.surface = surface;
        // For example, a byte stride of 400 with 4 bytes per pixel gives 100 pixels per row.
        this.stride = cairoStride / format.getBytesPerPixel();
        this.format = format;

        // The int view starts at the byte buffer's current position and uses that buffer's byte
        // order.
        pixels = buffer.asIntBuffer();
        buffer.capacity();
        final int bytesPerPixel = format.getBytesPerPixel();
        // Only 4-byte pixels are accepted; any other size throws IndexOutOfBoundsException from
        // the constructor.
        if (bytesPerPixel != 4) {
            throw new IndexOutOfBoundsException("Pixels must be 32-bit in size.");
        }

        this.width = this.stride;
        // For example, 40000 bytes at 400 bytes per row gives 100 rows. A partial last row is
        // dropped by the integer division.
        this.height = buffer.capacity() / cairoStride;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public int getWidth() {
        return stride;
    }

    @Override
    public IntBuffer getPixels() {
        return pixels;
    }

    @Override
    public int getIndex(final long i, final long j) {
        // For example, offsets 2 and 1, stride 100 and point (3, 4) give 3 + 2 + 5 * 100 = 505.
        // The long result is narrowed to int.
        return (int) (i + offsetX + (j + offsetY) * stride);
    }

    // Packs blue, green and red into the upper bytes; the lowest byte is always 0xff.
    @Override
    public int toArgb(final Color clr) {
        // For example, red 1.0, green 0.5 and blue 0 give 255, 127 and 0, packed as 0x007FFFFF.
        // The colour's alpha is not read.
        final int red = (int) (clr.getRed() * 255.0F);
        final int green = (int) (clr.getGreen() * 255.0F);
        return (int) (clr.getBlue() * 255.0F) << 24 | green << 16 | red << 8 | 0xff;
    }

    @Override
    public void beginUse() {
    }

    @Override
    public com.drarovan.base.geom.Offset getOffsetSurface() {
        return surface;
    }

    @Override
    public void endUse() {
    }

    @Override
    public void translate(final long dx, final long dy) {

        // The offsets grow by the deltas, and the surface's translate receives the negated deltas.
        this.offsetX += dx;
        this.offsetY += dy;
        surface.translate(-dx, -dy);
    }

    @Override
    public void fillRect(
        final long x,
        final long y,
        final int width,
        final int height,
        final int color)
    {
        final int index = getIndex(x, y);

        // Clamps both loops so that the offset coordinate stays inside the buffer. With offsetX 0,
        // x 90 and width 20 on a 100-wide buffer, xmax is 10, so columns 90 to 99 are filled.
        final int xmin = Math.max(0, (int) (-offsetX - x));
        final int xmax = Math.min(width, -(int) offsetX + this.width - (int) x);
        final int ymin = Math.max(0, (int) (-offsetY - y));
        final int ymax = Math.min(height, -(int) offsetY + this.height - (int) y);
        for (int yy = ymin; yy < ymax; yy++) {
            // Each row starts one stride further on from the top-left index. Offsets are cast to
            // int first, so values beyond int range wrap.
            final int lineIndex = index + yy * this.stride;
            for (int xx = xmin; xx < xmax; xx++) {
                this.pixels.put(lineIndex + xx, color);
            }
        }
    }

}
