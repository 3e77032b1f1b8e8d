/*
 * Immutable affine matrix; every field is final and set once by the constructor.
 */
package com.drarovan.graphics;

/**
 * Affine matrix mapping user to device coordinates: x' = xx * x + xy * y + x0,
 * y' = yx * x + yy * y + y0.
 */
public final class Matrix implements Transform {
    private final double xx;
    private final double yx;
    private final double xy;
    private final double yy;
    private final double x0;
    private final double y0;

    /**
     * Arguments come column by column: xx, yx, xy, yy, x0, y0. Matrix(1, 0, 0, 1, 10, 5) maps (3,
     * 4) to (13, 9).
     */
    public Matrix(
        final double xx,
        final double yx,
        final double xy,
        final double yy,
        final double x0,
        final double y0)
    {
        this.xx = xx;
        this.yx = yx;
        this.xy = xy;
        this.yy = yy;
        this.x0 = x0;
        this.y0 = y0;
    }

    public double getXx() {
        return xx;
    }

    public double getYx() {
        return yx;
    }

    public double getXy() {
        return xy;
    }

    public double getYy() {
        return yy;
    }

    public double getX0() {
        return x0;
    }

    public double getY0() {
        return y0;
    }

    @Override
    public Matrix toMatrix() {
        // Returning this needs no copy, since the fields can never change.
        return this;
    }
}
