/*
 * Holds a fixed pair of double coordinates as a value: two points are equal when both coordinates
 * match exactly, and hashCode mixes the same two values.
 */
package com.drarovan.base.geom;

/**
 * An immutable point with double coordinates.
 */
public final class DoublePoint {
    private final double x;
    private final double y;

    public DoublePoint(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    @Override
    public boolean equals(final Object o) {
        if (!(o instanceof DoublePoint)) {
            return false;
        }
        final DoublePoint p = (DoublePoint) o;
        // Compares with == and no tolerance, so 0.1 + 0.2 and 0.3 give different points.
        return x == p.x && y == p.y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
