/*
 * Holds a changeable int rectangle whose intersect and union rewrite it in place, while the
 * intersects tests only read it. Edges follow the half-open rule, so rectangles that merely touch
 * do not overlap, and an empty rectangle on either side never overlaps anything.
 */
package com.drarovan.base.geom;

/**
 * A mutable rectangle with int coordinates; the right and bottom edges (x + width, y + height)
 * are outside it.
 */
public class IntRectangle implements Rectangle {
    private int x;
    private int y;
    private int width;
    private int height;

    public IntRectangle(final int x, final int y, final int width, final int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean intersects(final int rx, final int ry, final int rw, final int rh) {
        // Touching edges fail the strict tests: (0,0,10,10) and (10,0,5,5) give 10 < 10, which is
        // false.
        return !isEmpty() && rw > 0 && rh > 0 && rx < x + width && x < rx + rw && ry < y + height && y < ry + rh;
    }

    public boolean intersects(final IntRectangle r) {
        return intersects(r.x, r.y, r.width, r.height);
    }

    /** Shrinks this rectangle to its overlap with the given one; no overlap leaves it empty. */
    public void intersect(final int rx, final int ry, final int rw, final int rh) {
        // Negative spans are clamped to zero: (0,0,10,10) with (5,5,10,10) becomes (5,5,5,5), and
        // with (20,0,5,5) it becomes (20,0,0,5), which is empty.
        final int left = Math.max(x, rx);
        final int top = Math.max(y, ry);
        final int right = Math.min(x + width, rx + rw);
        final int bottom = Math.min(y + height, ry + rh);
        x = left;
        y = top;
        width = Math.max(0, right - left);
        height = Math.max(0, bottom - top);
    }

    /** Grows this rectangle to the bounds of both. */
    public void union(final IntRectangle r) {
        // Empty rectangles are not skipped, so their position still widens the bounds.
        final int left = Math.min(x, r.x);
        final int top = Math.min(y, r.y);
        final int right = Math.max(x + width, r.x + r.width);
        final int bottom = Math.max(y + height, r.y + r.height);
        x = left;
        y = top;
        width = right - left;
        height = bottom - top;
    }

    @Override
    public IntRectangle toIntRectangle() {
        // Returns this same object, so changing the result changes this rectangle.
        return this;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof IntRectangle)) {
            return false;
        }
        final IntRectangle r = (IntRectangle) o;
        return x == r.x && y == r.y && width == r.width && height == r.height;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal rectangles hash alike.
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    @Override
    public String toString() {
        return "IntRectangle[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
