package com.drarovan.base.geom;

/**
 * The pixels of a drawing surface as a rectangle in the coordinates a context or pixel buffer
 * currently uses; moving the origin translates it the opposite way.
 */
public class Offset extends Rect {

    public Offset(final long x, final long y, final long width, final long height) {
        super(x, y, width, height);
    }
}
