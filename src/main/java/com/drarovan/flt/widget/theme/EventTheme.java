package com.drarovan.flt.widget.theme;

/**
 * The styles of a lane's event blocks: one for events as they are, one for selected events.
 */
public class EventTheme
{
    /**
     * Kept as given. The selected style is for selected events, the default style for all others.
     */
    public EventTheme(final EventStyle defaultStyle, final EventStyle selectedStyle)
    {
        this.defaultStyle = defaultStyle;
        this.selectedStyle = selectedStyle;
    }

    public EventStyle getDefaultStyle()
    {
        return defaultStyle;
    }

    public EventStyle getSelectedStyle()
    {
        return selectedStyle;
    }

    private final EventStyle defaultStyle;
    private final EventStyle selectedStyle;
}
