/*
 * Holds six text measurements set by the constructor: bearing, ink width and height, and advance
 * in both directions. Getters expose five of them, and toString prints all six as a bracketed
 * name=value list.
 */
package com.drarovan.graphics;

public final class TextExtents {
    /**
     * The fields have package access, so other classes in this package can read or change them
     * without the getters.
     */
    double bearingX;
    double bearingY;
    double width;
    double height;
    double advanceX;
    double advanceY;

    public TextExtents(
        final double bearingX,
        final double bearingY,
        final double width,
        final double height,
        final double advanceX,
        final double advanceY)
    {
        this.bearingX = bearingX;
        this.bearingY = bearingY;
        this.width = width;
        this.height = height;
        this.advanceX = advanceX;
        this.advanceY = advanceY;
    }

    public double getBearingX() {
        return bearingX;
    }

    public double getBearingY() {
        return bearingY;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double getAdvanceX() {
        return advanceX;
    }

    @Override
    public String toString() {
        // Output looks like
        // TextExtents[bearingX=1.0,bearingY=-7.0,width=20.0,height=9.0,advanceX=22.0,advanceY=0.0].
        return "TextExtents[bearingX=" + bearingX
            + ",bearingY=" + bearingY
            + ",width=" + width
            + ",height=" + height
            + ",advanceX=" + advanceX
            + ",advanceY=" + advanceY + "]";
    }
}
