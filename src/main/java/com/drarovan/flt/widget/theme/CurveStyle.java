package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * How a curve between edit points is drawn: its line swatch and the fill under it.
 */
public class CurveStyle extends StrokeFillStyle
{
    /**
     * The public way in. The constructor is protected so subclasses can extend the style.
     */
    public static CurveStyle create(final ColorSwatch stroke, final ColorSwatch fill)
    {
        return new CurveStyle(stroke, fill);
    }

    protected CurveStyle(final ColorSwatch stroke, final ColorSwatch fill)
    {
        super(stroke, fill);
    }
}
