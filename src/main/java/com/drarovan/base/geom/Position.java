package com.drarovan.base.geom;

/**
 * An immutable position, for example of the pointer in a window or on the screen.
 */
public final class Position {
    private final double x;
    private final double y;

    public Position(final double x, final double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
