package com.drarovan.flt.widget.theme;

import java.io.File;

/**
 * The files widget themes are kept in. init names the folder of the user's theme files before the
 * theme is created.
 */
public final class FloatWidgetThemeFileFormat
{
    private FloatWidgetThemeFileFormat()
    {
    }

    /**
     * Synchronized on the class. Call it before the theme is created, so the theme finds the
     * user's folder.
     */
    public static synchronized void init(final File themesDirectory)
    {
        FloatWidgetThemeFileFormat.themesDirectory = themesDirectory;
    }

    private static File themesDirectory;
}
