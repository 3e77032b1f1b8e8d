/*
 * Stand-in for the native 2D library the program drew with (not available here): Java2DBitmap does that
 * part of the drawing with Java2D. See the README, "Graphics".
 */
package com.drarovan.graphics;

import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.nio.ByteBuffer;

import com.drarovan.base.platform.NativeBuffer;

/**
 * Stand-in for the native 2D library's image surface (the library drew into caller memory; this
 * draws with Java2D). An ARGB32 bitmap keeps its pixels as premultiplied bytes B, G, R, A per
 * pixel, row after row, the library's memory layout, in a Java array that a
 * {@link java.awt.image.BufferedImage} draws into and a {@link PixelBuffer} can write directly.
 * An A8 bitmap is drawn as colour and keeps only the alpha. A bitmap over outside memory (a
 * direct buffer) copies its pixels there on {@link #flush()} and {@link #dispose()}.
 */
public class Java2DBitmap implements Bitmap {
    private final int width;
    private final int height;
    private final PixelFormat format;
    private final int stride;
    private final byte[] data;
    private BufferedImage image;
    private final ByteBuffer target;
    private final NativeBuffer memory;
    private final boolean readOnly;

    public Java2DBitmap(final int width, final int height, final PixelFormat format) {
        this(width, height, format, null, false);
    }

    /**
     * A bitmap over the given memory (or over its own memory when memory is null); the memory's
     * current pixels are taken over, and the memory counts as in use until the bitmap is disposed.
     */
    public Java2DBitmap(
        final int width,
        final int height,
        final PixelFormat format,
        final NativeBuffer memory,
        final boolean readOnly)
    {
        this.width = width;
        this.height = height;
        this.format = format;
        this.stride = getStride(width, format);
        this.memory = memory;
        this.target = memory == null ? null : memory.getBuffer();
        this.readOnly = readOnly;
        final int w = Math.max(1, width);
        final int h = Math.max(1, height);
        if (format == PixelFormat.ARGB32) {
            data = new byte[stride * h];
            final ColorModel cm = new ComponentColorModel(
                ColorSpace.getInstance(ColorSpace.CS_sRGB),
                new int[] {8, 8, 8, 8},
                true,
                true,
                Transparency.TRANSLUCENT,
                DataBuffer.TYPE_BYTE);
            final WritableRaster raster = Raster.createInterleavedRaster(
                new DataBufferByte(data, data.length), w, h, Math.max(stride, 4), 4,
                new int[] {2, 1, 0, 3}, null);
            image = new BufferedImage(cm, raster, true, null);
        } else {
            data = null;
            image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
        }
        if (memory != null) {
            memory.addUser();
            load();
        }
    }

    /** Row length in bytes: 4 per ARGB32 pixel, A8 rows padded to a multiple of 4. */
    public static int getStride(final int width, final PixelFormat format) {
        return format == PixelFormat.ARGB32 ? width * 4 : (width + 3) & ~3;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public PixelFormat getFormat() {
        return format;
    }

    public int getStride() {
        return stride;
    }

    @Override
    public int getSize() {
        return stride * height;
    }

    @Override
    public Context createContext() {
        return new Java2DContext(this);
    }

    public BufferedImage getImage() {
        return image;
    }

    /**
     * The pixel memory of an ARGB32 bitmap (bytes B, G, R, A per pixel), shared with the image;
     * null for A8.
     */
    public ByteBuffer getPixelBytes() {
        return data == null ? null : ByteBuffer.wrap(data);
    }

    /**
     * Copies the pixels to the outside memory, if the bitmap has any and may write it.
     */
    public void flush() {
        if (target == null || readOnly || image == null) {
            return;
        }
        final ByteBuffer out = target.duplicate();
        out.clear();
        if (data != null) {
            out.put(data, 0, Math.min(getSize(), out.remaining()));
            return;
        }
        final int rows = Math.min(height, out.capacity() / Math.max(1, stride));
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < width; x++) {
                out.put(y * stride + x, (byte) (image.getRGB(x, y) >>> 24));
            }
        }
    }

    private void load() {
        final ByteBuffer in = target.duplicate();
        in.clear();
        if (data != null) {
            in.get(data, 0, Math.min(getSize(), in.remaining()));
            return;
        }
        final int rows = Math.min(height, in.capacity() / Math.max(1, stride));
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, (in.get(y * stride + x) & 0xff) << 24 | 0xffffff);
            }
        }
    }

    @Override
    public void dispose() {
        if (image != null) {
            flush();
            image = null;
            if (memory != null) {
                memory.removeUser();
            }
        }
    }
}
