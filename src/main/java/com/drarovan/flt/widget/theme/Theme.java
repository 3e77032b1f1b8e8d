package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;
import unnamed.Color;
import unnamed.Icon;
import unnamed.LabelFont;
import unnamed.MeterTheme;
import unnamed.ThemeColorSet;
import unnamed.ThemeIcons;
import unnamed.ThemeStyles;
import unnamed.ThemeSource;
import unnamed.Style;
import unnamed.ButtonStyle;
import unnamed.ThemeSurfaces;
import unnamed.LabelStyle;
import unnamed.StyleSet;
import unnamed.WidgetStyle;

/**
 * A section of the widget theme. The root theme holds the palette; each section keeps its parent,
 * and sections that derive colours register them in their meter theme.
 */
public class Theme implements ThemeSource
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
        // This walks up the parents until a palette is found; it returns null only when no section
        // up to the root has one.
        return palette != null || parentTheme == null ? palette : parentTheme.getPalette();
    }

    /**
     * The styles of the theme; a section has its root's.
     */
    public ThemeStyles getStyles()
    {
        // Sections never build their own styles, so every section in a tree shares the root's
        // single ThemeStyles.
        if (parentTheme != null)
            return parentTheme.getStyles();
        if (styles == null)
            styles = new ThemeStyles(getPalette(), new LabelFont(11, false));
        return styles;
    }

    public ThemeColorSet getColors()
    {
        if (parentTheme != null)
            return parentTheme.getColors();
        if (colors == null)
            colors = new ThemeColorSet(ColorSwatch.createAbsolute("Fallback Item Color", Color.fromRgb(128, 128, 128)));
        return colors;
    }

    public ThemeIcons getIcons()
    {
        if (parentTheme != null)
            return parentTheme.getIcons();
        if (icons == null)
            icons = new ThemeIcons(new Icon("panel/close.svg"));
        return icons;
    }

    public MeterTheme getMeterTheme()
    {
        // This is not delegated: each section has its own meter theme, unlike the styles, colours
        // and icons.
        return meterTheme;
    }

    private final Theme parentTheme;
    private final Palette palette;
    /**
     * Created together with the section, so never null.
     */
    private final MeterTheme meterTheme = new MeterTheme();
    private ThemeStyles styles;
    private ThemeColorSet colors;
    private ThemeIcons icons;

    /**
     * The styles of choosers, by name; a section has its root's.
     */
    public StyleSet<WidgetStyle> getChooserStyles()
    {
        if (parentTheme != null)
            return parentTheme.getChooserStyles();
        if (chooserStyles == null)
        {
            chooserStyles = new StyleSet<>(WidgetStyle.createDefault());
            // This calls getStyles, so building the chooser styles also builds the root's styles.
            chooserStyles.add("Filled automation type chooser",
                new LabelStyle("Filled automation type chooser", WidgetStyle.createDefault(), getStyles().getLabelFont()));
        }
        return chooserStyles;
    }

    private StyleSet<WidgetStyle> chooserStyles;

    /**
     * The style of parts that have none of their own, e.g. a popup's header: the palette's
     * background with white text.
     */
    public Style getDefaultStyle()
    {
        if (parentTheme != null)
            return parentTheme.getDefaultStyle();
        if (defaultStyle == null)
            defaultStyle = new Style(getPalette().getBackgroundColor(), ColorSwatch.white);
        return defaultStyle;
    }

    private Style defaultStyle;

    /**
     * The colours behind editors and controls; a section has its root's.
     */
    public ThemeSurfaces getSurfaces()
    {
        if (parentTheme != null)
            return parentTheme.getSurfaces();
        if (surfaces == null)
            surfaces = new ThemeSurfaces(ColorSwatch.createAbsolute("Editor Surface", Color.fromRgb(36, 36, 36)),
                ColorSwatch.createAbsolute("Control Surface", Color.fromRgb(48, 48, 48)));
        return surfaces;
    }

    /**
     * The styles of buttons, by name; a section has its root's.
     */
    public StyleSet<WidgetStyle> getButtonStyles()
    {
        if (parentTheme != null)
            return parentTheme.getButtonStyles();
        if (buttonStyles == null)
        {
            buttonStyles = new StyleSet<>(WidgetStyle.createDefault());
            buttonStyles.add("Borderless", new ButtonStyle("Borderless", WidgetStyle.createDefault()));
        }
        return buttonStyles;
    }

    private ThemeSurfaces surfaces;
    private StyleSet<WidgetStyle> buttonStyles;
}
