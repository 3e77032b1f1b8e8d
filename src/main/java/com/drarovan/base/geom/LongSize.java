/*
 * Holds a fixed long width and height; empty() hands out one shared zero-size instance, which
 * immutability lets every caller share.
 */
package com.drarovan.base.geom;

/**
 * An immutable width and height in whole (long) pixels.
 */
public final class LongSize {
    private static final LongSize EMPTY = new LongSize(0, 0);

    private final long width;
    private final long height;

    public LongSize(final long width, final long height) {
        this.width = width;
        this.height = height;
    }

    public static LongSize empty() {
        return EMPTY;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }
}
