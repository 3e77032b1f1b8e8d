/*
 * Declares integer pixel access with a movable offset: index lookup, colour packing, a rectangle
 * fill, translation and a bracketing pair of use calls.
 */
package com.drarovan.graphics;

import java.nio.IntBuffer;

import unnamed.Color;

public interface PixelBuffer {

    int getWidth();

    IntBuffer getPixels();

    int getIndex(long x, long y);

    int toArgb(final Color clr);

    void beginUse();

    com.drarovan.base.geom.Offset getOffsetSurface();

    void endUse();

    void translate(long x, long y);

    void fillRect(final long x, final long y, final int width, final int height, final int color);

}
