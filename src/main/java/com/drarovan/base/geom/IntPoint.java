/*
 * Holds a fixed pair of int coordinates; it defines no equals or hashCode of its own.
 */
package com.drarovan.base.geom;

/**
 * An immutable point with int coordinates.
 */
public final class IntPoint {
    private final int x;
    private final int y;

    public IntPoint(final int x, final int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
