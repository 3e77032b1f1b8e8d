package com.drarovan.graphics;

/**
 * Memory layout of one pixel: ARGB32 is premultiplied 32-bit colour (bytes B, G, R, A in memory),
 * A8 is an 8-bit alpha mask.
 */
public enum PixelFormat {

    /**
     * ARGB32 takes 4 bytes per pixel, so a row of 10 pixels needs at least 40 bytes; in A8 the
     * same row needs 10.
     */
    ARGB32(4),
    A8(1);

    private final int bytesPerPixel;

    PixelFormat(final int bytesPerPixel) {
        this.bytesPerPixel = bytesPerPixel;
    }

    public int getBytesPerPixel() {
        return bytesPerPixel;
    }
}
