package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * How an event block is drawn: the colour of its outline and of its fill.
 */
public class EventStyle
{
    /**
     * Both colours are kept as given, with no null check.
     */
    public EventStyle(final ColorSwatch outlineColor, final ColorSwatch fillColor)
    {
        this.outlineColor = outlineColor;
        this.fillColor = fillColor;
    }

    public ColorSwatch getOutlineColor()
    {
        return outlineColor;
    }

    public ColorSwatch getFillColor()
    {
        return fillColor;
    }

    private final ColorSwatch outlineColor;
    private final ColorSwatch fillColor;
}
