/*
 * Builds whole-pixel rectangles on the long-based rectangle, and its intersection forms work on a
 * copy, leaving the receiver as it was.
 */
package com.drarovan.base.geom;

/**
 * A whole-pixel rectangle, with forms that return new rectangles.
 */
public class LongRectangle extends Rect {

    public LongRectangle(final long x, final long y, final long width, final long height) {
        super(x, y, width, height);
    }

    /** The smallest whole-pixel rectangle covering the given one. */
    public static LongRectangle of(final DoubleRectangle r) {
        // Floors the near edges and takes the ceiling of the far ones: (0.5,1.2,2,1) gives
        // (0,1,3,2).
        final long left = (long) Math.floor(r.getX());
        final long top = (long) Math.floor(r.getY());
        return new LongRectangle(
            left, top, (long) Math.ceil(r.getMaxX()) - left, (long) Math.ceil(r.getMaxY()) - top);
    }

    public long getMaxX() {
        return getRight();
    }

    public LongRectangle intersection(final Rect r) {
        final LongRectangle result = new LongRectangle(getX(), getY(), getWidth(), getHeight());
        result.intersect(r);
        return result;
    }

    /**
     * Unlike the inherited intersect(Rect), this one leaves the receiver unchanged.
     */
    public LongRectangle intersect(final long x, final long y, final long width, final long height) {
        return intersection(new Rect(x, y, width, height));
    }
}
