/*
 * Holds five font metrics that the constructor sets and the getters read back; no method in the
 * class changes them afterwards.
 */
package com.drarovan.graphics;

public final class FontExtents {
    private double ascent;
    private double descent;
    private double height;
    private double maxXAdvance;
    private double maxYAdvance;

    /**
     * Arguments are stored as given with no checks, so negative or NaN values pass through to the
     * getters.
     */
    public FontExtents(
        final double ascent,
        final double descent,
        final double height,
        final double maxXAdvance,
        final double maxYAdvance)
    {
        this.ascent = ascent;
        this.descent = descent;
        this.height = height;
        this.maxXAdvance = maxXAdvance;
        this.maxYAdvance = maxYAdvance;
    }

    public double getAscent() {
        return ascent;
    }

    public double getDescent() {
        return descent;
    }

    public double getHeight() {
        return height;
    }

    public double getMaxXAdvance() {
        return maxXAdvance;
    }
}
