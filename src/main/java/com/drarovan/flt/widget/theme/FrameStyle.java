package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * How a framed range is drawn: a marker style (edge line and fill colours) that the widget theme
 * gives for frames.
 */
public class FrameStyle extends MarkerStyle
{
    /**
     * Adds nothing to MarkerStyle. The separate type lets the theme give frames a style of their
     * own.
     */
    public FrameStyle(final ColorSwatch lineColor, final ColorSwatch fillColor)
    {
        super(lineColor, fillColor);
    }
}
