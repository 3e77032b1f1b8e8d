/*
 * Holds a fixed segment and clips it to a rectangle by the parameter t, which runs from 0 at the
 * start to 1 at the end.
 */
package com.drarovan.base.geom;

/**
 * A straight line from (x1, y1) to (x2, y2).
 */
public final class LineSegment {
    private final double x1;
    private final double y1;
    private final double x2;
    private final double y2;

    public LineSegment(final double x1, final double y1, final double x2, final double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public double getX1() {
        return x1;
    }

    public double getY1() {
        return y1;
    }

    public double getX2() {
        return x2;
    }

    public double getY2() {
        return y2;
    }

    /**
     * The part of the segment inside the rectangle (edges included), keeping its direction, or
     * null when none of it is (Liang-Barsky clipping).
     */
    public static LineSegment clip(final LineSegment s, final DoubleRectangle r) {
        final double dx = s.x2 - s.x1;
        final double dy = s.y2 - s.y1;
        // For each edge, the point stays inside while p * t <= q: q is how far inside the start
        // lies, a negative p enters the rectangle and a positive p leaves it.
        final double[] p = {-dx, dx, -dy, dy};
        final double[] q = {s.x1 - r.getX(), r.getMaxX() - s.x1, s.y1 - r.getY(), r.getMaxY() - s.y1};
        double t0 = 0;
        double t1 = 1;
        for (int i = 0; i < 4; i++) {
            // A segment parallel to this edge lies wholly outside it when q is negative.
            if (p[i] == 0) {
                if (q[i] < 0) {
                    return null;
                }
            } else {
                final double t = q[i] / p[i];
                if (p[i] < 0) {
                    t0 = Math.max(t0, t);
                } else {
                    t1 = Math.min(t1, t);
                }
            }
        }
        // Example: (-5,5)-(15,5) in (0,0,10,10) gives t0 0.25 and t1 0.5, so the result is
        // (0,5)-(10,5).
        if (t0 > t1) {
            return null;
        }
        return new LineSegment(s.x1 + t0 * dx, s.y1 + t0 * dy, s.x1 + t1 * dx, s.y1 + t1 * dy);
    }
}
