package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * The styles a widget is drawn in.
 */
public class WidgetTheme
{
    public WidgetTheme(final FrameStyle frameStyle, final ColorSwatch labelColor)
    {
        this.frameStyle = frameStyle;
        this.labelColor = labelColor;
    }

    public FrameStyle getFrameStyle()
    {
        return frameStyle;
    }

    /** The colour of a lane's labels. */
    public ColorSwatch getLabelColor()
    {
        return labelColor;
    }

    private final FrameStyle frameStyle;
    private final ColorSwatch labelColor;
}
