package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * The colours of a palette that lanes are drawn in.
 */
public class LanePalette
{
    /**
     * Only the marker line colour, kept as given.
     */
    public LanePalette(final ColorSwatch markerLine)
    {
        this.markerLine = markerLine;
    }

    /** The line at a marker's position. */
    public ColorSwatch getMarkerLine()
    {
        return markerLine;
    }

    private final ColorSwatch markerLine;
}
