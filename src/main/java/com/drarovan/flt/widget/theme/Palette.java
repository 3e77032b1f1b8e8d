package com.drarovan.flt.widget.theme;

import unnamed.BindingHost;
import unnamed.Color;
import unnamed.ColorSwatch;

/**
 * The base colours of a theme.
 */
public class Palette
{
    public Palette(final ColorSwatch backgroundColor)
    {
        this(backgroundColor, null);
    }

    public Palette(final ColorSwatch backgroundColor, final ColorSwatch borderColor)
    {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    /**
     * The colour of the lines between lanes and around their items, resolved for the widget.
     */
    public Color getBorderColor(final BindingHost widget)
    {
        return borderColor.resolveColorFromContext(widget);
    }

    public ColorSwatch getBackgroundColor()
    {
        return backgroundColor;
    }

    private final ColorSwatch backgroundColor;
    private final ColorSwatch borderColor;
}
