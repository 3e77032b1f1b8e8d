package com.drarovan.flt.widget.theme;

import unnamed.ProviderBase;

/**
 * The application's widget theme: the styles, metrics and display theme its widgets are drawn
 * with. The default theme is used when no theme file supplies one.
 */
public class FloatWidgetTheme extends PanelTheme
{
    public static FloatWidgetTheme createDefault()
    {
        // A new theme on every call, not a shared instance.
        return new FloatWidgetTheme();
    }
}
