package com.drarovan.flt.widget.theme;

import unnamed.BindingHost;
import unnamed.Color;
import unnamed.ColorSwatch;
import unnamed.FrameStyle;
import unnamed.Outline;
import unnamed.ShapeStyle;
import unnamed.StyleSheet;
import unnamed.Bezel;
import unnamed.LabelFont;
import unnamed.PaletteProvider;
import unnamed.Style;
import unnamed.StyleSource;

/**
 * The base colours of a theme, and the style sheet of a panel or item: its frame, shape, main
 * colour and outlines.
 */
public class Palette implements StyleSheet, PaletteProvider
{
    public Palette(final ColorSwatch backgroundColor)
    {
        // No border colour. getBorderColor then throws NullPointerException, so use the
        // two-argument constructor where borders are drawn.
        this(backgroundColor, null);
    }

    public Palette(final ColorSwatch backgroundColor, final ColorSwatch borderColor)
    {
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    /**
     * The colour of the lines between lanes and around their items, resolved for the widget.
     */
    public Color getBorderColor(final BindingHost widget)
    {
        // Resolved on every call, so the colour follows the widget's context.
        return borderColor.resolveColorFromContext(widget);
    }

    @Override
    public ColorSwatch getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * The frame of a box drawn with this palette; its colour is null until one is set.
     */
    public FrameStyle getFrameStyle()
    {
        return frameStyle;
    }

    public ShapeStyle getShape()
    {
        return shape;
    }

    /**
     * The colour that stands for the item, or null.
     */
    public ColorSwatch getMainColor()
    {
        return mainColor;
    }

    public void setOuterOutline(final Outline outline)
    {
        outerOutline = outline;
    }

    public Outline getOuterOutline()
    {
        return outerOutline;
    }

    public void setInnerOutline(final Outline outline)
    {
        innerOutline = outline;
    }

    public Outline getInnerOutline()
    {
        return innerOutline;
    }

    /**
     * A palette with the same values, to change without changing this one.
     */
    public Palette copy()
    {
        // A shallow copy. The styles, outlines, fonts and lane palette are the same objects, so a
        // change inside one shows in both. Replacing a field through a setter affects only one
        // palette.
        final Palette copy = new Palette(backgroundColor, borderColor);
        copy.frameStyle = frameStyle;
        copy.shape = shape;
        copy.mainColor = mainColor;
        copy.outerOutline = outerOutline;
        copy.innerOutline = innerOutline;
        copy.laneColor = laneColor;
        copy.lanes = lanes;
        copy.bezel = bezel;
        copy.headerStyle = headerStyle;
        copy.titleFont = titleFont;
        copy.primaryStyle = primaryStyle;
        copy.secondaryStyle = secondaryStyle;
        return copy;
    }

    /**
     * Fixed at construction. A different background or border needs a new palette.
     */
    private final ColorSwatch backgroundColor;
    private final ColorSwatch borderColor;

    private FrameStyle frameStyle = new FrameStyle(null, 1);
    private ShapeStyle shape = new ShapeStyle(2);
    private ColorSwatch mainColor;
    private Outline outerOutline;
    private Outline innerOutline;

    /**
     * The colours lanes are drawn in, null until the palette is given some.
     */
    public LanePalette getLanes()
    {
        return lanes;
    }

    /**
     * Affects this palette only. A copy made earlier keeps the old lanes.
     */
    public void setLanes(final LanePalette lanes)
    {
        this.lanes = lanes;
    }

    private LanePalette lanes;

    /**
     * The colour a themed lane draws its values in, null until one is set.
     */
    public ColorSwatch getLaneColor()
    {
        return laneColor;
    }

    public void setLaneColor(final ColorSwatch laneColor)
    {
        this.laneColor = laneColor;
    }

    private ColorSwatch laneColor;

    /**
     * A palette is its own palette provider.
     */
    @Override
    public Palette getPalette()
    {
        return this;
    }

    /**
     * The frame of a popup drawn with this palette.
     */
    public Bezel getBezel()
    {
        return bezel;
    }

    /**
     * The style of a popup's header where its bezel has none, or null for the theme's.
     */
    public Style getHeaderStyle()
    {
        return headerStyle;
    }

    public LabelFont getTitleFont()
    {
        return titleFont;
    }

    /**
     * The styles the content of a view drawn with this palette takes, e.g. a popup's insert.
     */
    public void setPrimaryStyle(final StyleSource style)
    {
        primaryStyle = style;
    }

    public StyleSource getPrimaryStyle()
    {
        return primaryStyle;
    }

    public void setSecondaryStyle(final StyleSource style)
    {
        secondaryStyle = style;
    }

    public StyleSource getSecondaryStyle()
    {
        return secondaryStyle;
    }

    private Bezel bezel = new Bezel(null, 4);
    private Style headerStyle;
    private LabelFont titleFont = new LabelFont(11, true);
    private StyleSource primaryStyle;
    private StyleSource secondaryStyle;
}
