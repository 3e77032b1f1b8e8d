package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * The styles a widget is drawn in.
 */
public class WidgetTheme
{
    public WidgetTheme(final FrameStyle frameStyle, final ColorSwatch labelColor, final EventTheme eventTheme)
    {
        // With no palette, getPalette returns null and prepare does nothing.
        this(frameStyle, labelColor, eventTheme, null);
    }

    public WidgetTheme(final FrameStyle frameStyle, final ColorSwatch labelColor, final EventTheme eventTheme,
                       final Palette palette)
    {
        this.frameStyle = frameStyle;
        this.labelColor = labelColor;
        this.eventTheme = eventTheme;
        this.palette = palette;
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

    /** The styles of event blocks. */
    public EventTheme getEventTheme()
    {
        return eventTheme;
    }

    private final FrameStyle frameStyle;
    private final ColorSwatch labelColor;
    private final EventTheme eventTheme;
    /**
     * Not copied, so prepare writes into this same object.
     */
    private final Palette palette;

    /**
     * The colours lanes are drawn in.
     */
    public Palette getPalette()
    {
        return palette;
    }

    /**
     * Readies the theme to draw lanes with: a palette without lane colours gets the default ones,
     * the marker line a lighter shade of the background.
     */
    public void prepare()
    {
        // Only missing lanes are filled in; lanes already set, including by an earlier call, are
        // kept, so calling this twice changes nothing. The palette object itself is modified, so
        // every holder of it sees the change.
        if (palette != null && palette.getLanes() == null)
            palette.setLanes(new LanePalette(ColorSwatch.createRelativeToBackground("Marker Line", 0, 0, 0.3f)));
    }
}
