package com.drarovan.flt.widget.theme;

/**
 * The styles a widget is drawn in.
 */
public class WidgetTheme
{
    public WidgetTheme(final FrameStyle frameStyle)
    {
        this.frameStyle = frameStyle;
    }

    public FrameStyle getFrameStyle()
    {
        return frameStyle;
    }

    private final FrameStyle frameStyle;
}
