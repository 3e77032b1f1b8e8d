package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * A stroke swatch and a fill swatch: what CurveStyle and PointStyle share.
 */
public abstract class StrokeFillStyle extends ThemeSection
{
    protected StrokeFillStyle(final ColorSwatch stroke, final ColorSwatch fill)
    {
        // Both swatches are fixed for the style's lifetime, since neither field has a setter.
        this.stroke = stroke;
        this.fill = fill;
    }

    public ColorSwatch getStroke()
    {
        return stroke;
    }

    public ColorSwatch getFill()
    {
        return fill;
    }

    private final ColorSwatch stroke;
    private final ColorSwatch fill;
}
