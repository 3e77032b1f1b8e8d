/*
 * Holds the five marker styles of a selection range as fixed values, handed out unchanged by its
 * getters.
 */
package com.drarovan.flt.widget.theme;

/**
 * The marker styles of a selection range: per selection state of a focused clip, the outline,
 * and the style of an unfocused clip's selection.
 */
public class MarkerTheme
{
    /**
     * All five parameters share one type, so swapped arguments still compile and draw the wrong
     * state; nothing is checked for null.
     */
    public MarkerTheme(final MarkerStyle selectedStyle, final MarkerStyle implicitlySelectedStyle,
            final MarkerStyle unselectedStyle, final MarkerStyle outlineStyle, final MarkerStyle inactiveStyle)
    {
        this.selectedStyle = selectedStyle;
        this.implicitlySelectedStyle = implicitlySelectedStyle;
        this.unselectedStyle = unselectedStyle;
        this.outlineStyle = outlineStyle;
        this.inactiveStyle = inactiveStyle;
    }

    public MarkerStyle getSelectedStyle()
    {
        return selectedStyle;
    }

    public MarkerStyle getImplicitlySelectedStyle()
    {
        return implicitlySelectedStyle;
    }

    public MarkerStyle getUnselectedStyle()
    {
        return unselectedStyle;
    }

    public MarkerStyle getOutlineStyle()
    {
        return outlineStyle;
    }

    public MarkerStyle getInactiveStyle()
    {
        return inactiveStyle;
    }

    /**
     * Final fields: changing a style means building a new MarkerTheme.
     */
    private final MarkerStyle selectedStyle;
    private final MarkerStyle implicitlySelectedStyle;
    private final MarkerStyle unselectedStyle;
    private final MarkerStyle outlineStyle;
    private final MarkerStyle inactiveStyle;
}
