package com.drarovan.base.geom;

/**
 * An immutable width and height in whole pixels.
 */
public final class IntSize {
    private final int width;
    private final int height;

    public IntSize(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A rectangle of this size at the origin. */
    public IntRectangle toIntRectangle() {
        // A new rectangle on each call, so the caller may change it.
        return new IntRectangle(0, 0, width, height);
    }
}
