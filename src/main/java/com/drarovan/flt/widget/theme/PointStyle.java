package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * How an edit point is drawn: outline and fill swatch and its size in pixels.
 */
public class PointStyle
{
    public static PointStyle create(final ColorSwatch stroke, final ColorSwatch fill)
    {
        return new PointStyle(stroke, fill);
    }

    protected PointStyle(final ColorSwatch stroke, final ColorSwatch fill)
    {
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

    public float getSize()
    {
        return size;
    }

    public void setSize(final float size)
    {
        this.size = size;
    }

    private final ColorSwatch stroke;
    private final ColorSwatch fill;
    private float size = DEFAULT_SIZE;

    public static final float DEFAULT_SIZE = 7.0f;
}
