package com.drarovan.base.geom;

/**
 * A mutable rectangle with whole-pixel (long) coordinates; the right and bottom edges
 * (x + width, y + height) are outside it.
 */
public class Rect implements Rectangle {
    private long x;
    private long y;
    private long width;
    private long height;

    public Rect(final long x, final long y, final long width, final long height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public long getLeft() {
        return x;
    }

    public long getTop() {
        return y;
    }

    public long getRight() {
        return x + width;
    }

    public long getBottom() {
        return y + height;
    }

    public boolean isEmpty() {
        return width <= 0 || height <= 0;
    }

    public boolean contains(final long px, final long py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** True when the other rectangle lies wholly inside this one; an empty one never does. */
    public boolean contains(final Rect r) {
        return !r.isEmpty() && !isEmpty()
            && r.x >= x && r.y >= y && r.getRight() <= getRight() && r.getBottom() <= getBottom();
    }

    public boolean intersects(final Rect r) {
        // Edges that only touch do not intersect, and an empty rectangle on either side never
        // does.
        return !isEmpty() && !r.isEmpty()
            && r.x < getRight() && x < r.getRight() && r.y < getBottom() && y < r.getBottom();
    }

    /** Shrinks this rectangle to its overlap with the other; no overlap leaves it empty. */
    public void intersect(final Rect r) {
        // Sizes are clamped at 0. With no overlap, x and y still move to the larger left and top.
        final long left = Math.max(x, r.x);
        final long top = Math.max(y, r.y);
        final long right = Math.min(getRight(), r.getRight());
        final long bottom = Math.min(getBottom(), r.getBottom());
        set(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
    }

    /** Grows this rectangle to the bounds of both; an empty rectangle adds nothing. */
    public void union(final Rect r) {
        // Skipped so that an empty rectangle's position does not stretch the bounds when it has no
        // area.
        if (r.isEmpty()) {
            return;
        }
        // An empty rectangle takes r's bounds outright, and its own position is not kept.
        if (isEmpty()) {
            set(r.x, r.y, r.width, r.height);
            return;
        }
        final long left = Math.min(x, r.x);
        final long top = Math.min(y, r.y);
        final long right = Math.max(getRight(), r.getRight());
        final long bottom = Math.max(getBottom(), r.getBottom());
        set(left, top, right - left, bottom - top);
    }

    public Rect getUnion(final Rect r) {
        // Unions a copy; neither this rectangle nor r is changed.
        final Rect result = copy();
        result.union(r);
        return result;
    }

    /** The same area as an int rectangle (coordinates narrowed to int). */
    @Override
    public IntRectangle toIntRectangle() {
        // The casts keep only the low 32 bits, so values outside the int range come out changed.
        return new IntRectangle((int) x, (int) y, (int) width, (int) height);
    }

    public Rect copy() {
        return new Rect(x, y, width, height);
    }

    public void translate(final long dx, final long dy) {
        // Only the position moves; the size stays.
        x += dx;
        y += dy;
    }

    protected final void set(final long x, final long y, final long width, final long height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(final Object o) {
        // Any subclass matches, so a LongRectangle, an Offset and a Rect with the same bounds
        // equal each other.
        if (!(o instanceof Rect)) {
            return false;
        }
        final Rect r = (Rect) o;
        return x == r.x && y == r.y && width == r.width && height == r.height;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(((x * 31 + y) * 31 + width) * 31 + height);
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print as LongRectangle[...] or Offset[...].
        return getClass().getSimpleName() + "[" + x + ", " + y + ", " + width + " x " + height + "]";
    }
}
