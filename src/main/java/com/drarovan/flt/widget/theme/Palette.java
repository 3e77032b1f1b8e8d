package com.drarovan.flt.widget.theme;

import unnamed.BindingHost;
import unnamed.Color;
import unnamed.ColorSwatch;
import unnamed.FrameStyle;
import unnamed.Outline;
import unnamed.ShapeStyle;
import unnamed.StyleSheet;

/**
 * The base colours of a theme, and the style sheet of a panel or item: its frame, shape, main
 * colour and outlines.
 */
public class Palette implements StyleSheet
{
    public Palette(final ColorSwatch backgroundColor)
    {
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
        final Palette copy = new Palette(backgroundColor);
        copy.frameStyle = frameStyle;
        copy.shape = shape;
        copy.mainColor = mainColor;
        copy.outerOutline = outerOutline;
        copy.innerOutline = innerOutline;
        copy.laneColor = laneColor;
        return copy;
    }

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
}
