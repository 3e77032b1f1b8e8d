package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * The base colours of a theme.
 */
public class Palette
{
    public Palette(final ColorSwatch backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public ColorSwatch getBackgroundColor()
    {
        return backgroundColor;
    }

    private final ColorSwatch backgroundColor;
}
