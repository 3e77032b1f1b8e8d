package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * How a marker range is drawn: the colour of its edge lines and of its fill.
 */
public class MarkerStyle
{
    /**
     * Edge line and fill are kept as given. FrameStyle passes the same two colours through.
     */
    public MarkerStyle(final ColorSwatch lineColor, final ColorSwatch fillColor)
    {
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    public ColorSwatch getLineColor()
    {
        return lineColor;
    }

    public ColorSwatch getFillColor()
    {
        return fillColor;
    }

    private final ColorSwatch lineColor;
    private final ColorSwatch fillColor;
}
