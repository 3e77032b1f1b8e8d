package com.drarovan.base.geom;

/**
 * A mutable rectangle with double coordinates; the right and bottom edges (x + width,
 * y + height) are outside it.
 */
public class DoubleRectangle {
    private double x;
    private double y;
    private double width;
    private double height;

    public DoubleRectangle(final double x, final double y, final double width, final double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public DoubleRectangle(final DoubleRectangle other) {
        this(other.x, other.y, other.width, other.height);
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getMinY() {
        return y;
    }

    public double getMaxX() {
        return x + width;
    }

    public double getMaxY() {
        return y + height;
    }

    public double getRight() {
        return getMaxX();
    }

    public double getBottom() {
        return getMaxY();
    }

    /** Moves the left edge and keeps the right edge where it is. */
    public void setX(final double x) {
        // Worked: x 10, width 20 (right edge 30); setX(4) makes the width 26 and the right edge
        // stays at 30. Moving x past the right edge gives a negative width, which isEmpty reports.
        width += this.x - x;
        this.x = x;
    }

    /** Moves the right edge and keeps the left edge where it is. */
    public void setMaxX(final double maxX) {
        // A maxX left of x gives a negative width, so the rectangle then counts as empty.
        width = maxX - x;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    /** Shrinks the rectangle by the amount on every side (grows it for a negative amount). */
    public void inset(final double amount) {
        x += amount;
        y += amount;
        // Both sides move, so each size changes by twice the amount: a width of 10 inset by 2
        // leaves 6.
        width -= 2 * amount;
        height -= 2 * amount;
    }

    public boolean contains(final double px, final double py) {
        // Left and top edges count as inside, right and bottom do not: with x 0 and width 10, 0 is
        // inside and 10 is not.
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    public boolean containsCoordinates(final double px, final double py) {
        return contains(px, py);
    }

    public boolean contains(final DoublePoint p) {
        return contains(p.getX(), p.getY());
    }

    public boolean intersects(final double rx, final double ry, final double rw, final double rh) {
        // Edges that only touch do not intersect, and an empty rectangle on either side never
        // does.
        return rw > 0 && rh > 0 && !isEmpty()
            && rx < x + width && x < rx + rw && ry < y + height && y < ry + rh;
    }

    /** The part this rectangle shares with r; empty (no width or height) where they do not meet. */
    public DoubleRectangle intersection(final DoubleRectangle r) {
        final double left = Math.max(getX(), r.getX());
        final double top = Math.max(getY(), r.getY());
        // Sizes are clamped at 0, so disjoint rectangles give an empty result rather than a
        // negative size. Its x and y are still the larger left and top.
        return new DoubleRectangle(left, top, Math.max(0, Math.min(getMaxX(), r.getMaxX()) - left),
            Math.max(0, Math.min(getMaxY(), r.getMaxY()) - top));
    }

    public boolean intersects(final DoubleRectangle r) {
        return intersects(r.x, r.y, r.width, r.height);
    }

    public boolean intersects(final Rect r) {
        return intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof DoubleRectangle)) {
            return false;
        }
        final DoubleRectangle r = (DoubleRectangle) o;
        return x == r.x && y == r.y && width == r.width && height == r.height;
    }

    @Override
    public int hashCode() {
        return ((Double.hashCode(x) * 31 + Double.hashCode(y)) * 31 + Double.hashCode(width)) * 31
            + Double.hashCode(height);
    }

    @Override
    public String toString() {
        return "DoubleRectangle[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
