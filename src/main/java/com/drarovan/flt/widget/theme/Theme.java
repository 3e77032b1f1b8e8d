package com.drarovan.flt.widget.theme;

import unnamed.MeterTheme;

/**
 * A section of the widget theme. The root theme holds the palette; each section keeps its parent,
 * and sections that derive colours register them in their meter theme.
 */
public class Theme
{
    public Theme(final Theme parentTheme, final Palette palette)
    {
        this.parentTheme = parentTheme;
        this.palette = palette;
    }

    public Theme getParentTheme()
    {
        return parentTheme;
    }

    /**
     * The palette of this section, or of the nearest ancestor that has one.
     */
    public Palette getPalette()
    {
        return palette != null || parentTheme == null ? palette : parentTheme.getPalette();
    }

    public MeterTheme getMeterTheme()
    {
        return meterTheme;
    }

    private final Theme parentTheme;
    private final Palette palette;
    private final MeterTheme meterTheme = new MeterTheme();
}
