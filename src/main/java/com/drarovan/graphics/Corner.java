package com.drarovan.graphics;

/**
 * A corner of a rectangle; the rounded-rectangle operations of {@link Context} take a set of
 * these to say which corners are rounded.
 */
public enum Corner {

    /**
     * Declared clockwise, starting at the top left.
     */
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT,
}
