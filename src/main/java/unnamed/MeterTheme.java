/*
 * Holds the colour swatches used to draw meters and module views, each built once as a final field
 * with either a fixed colour or one relative to the background. The constructor puts the meter and
 * module-outline swatches into elements, and add lets a theme section append more;
 * getColorSwatches then picks the swatches out of that list. The module rack and overview swatches
 * are reached only through their getters, since the constructor does not add them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The colour swatches of meters and editors: the level colours of the meters plus any swatch a
 * theme section registers.
 */
public class MeterTheme
{
    /**
     * All field initializers run before this body, so every swatch is already built when it is
     * added; the seven go in this order, and getColorSwatches keeps it.
     */
    public MeterTheme()
    {
        add(lowColors);
        add(midColors);
        add(highColors);
        add(peakColors);
        add(fillColors);
        add(selectedColor);
        add(highlightColor);
    }

    /**
     * There is no duplicate check, so an element added twice is listed twice.
     */
    public void add(final ThemeElement element)
    {
        elements.add(element);
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes shows in later calls.
     */
    public List<ThemeElement> getElements()
    {
        return elements;
    }

    /**
     * Builds a new list on each call, keeping the order of elements and skipping any element that
     * is not a ColorSwatch; right after construction it holds the seven swatches the constructor
     * added.
     */
    public List<ColorSwatch> getColorSwatches()
    {
        final List<ColorSwatch> swatches = new ArrayList<>();
        for (final ThemeElement element : elements)
        {
            if (element instanceof ColorSwatch)
                swatches.add((ColorSwatch)element);
        }
        return swatches;
    }

    public ColorSwatch getLowColors()
    {
        return lowColors;
    }

    public ColorSwatch getMidColors()
    {
        return midColors;
    }

    public ColorSwatch getHighColors()
    {
        return highColors;
    }

    public ColorSwatch getPeakColors()
    {
        return peakColors;
    }

    public ColorSwatch getFillColors()
    {
        return fillColors;
    }

    /** The outline of a selected module in the module rack. */
    public ColorSwatch getSelectedColor()
    {
        return selectedColor;
    }

    /** The outline of a highlighted module in the module rack. */
    public ColorSwatch getHighlightColor()
    {
        return highlightColor;
    }

    private final List<ThemeElement> elements = new ArrayList<>();
    private final ColorSwatch lowColors = ColorSwatch.createAbsolute("Meter Low", Color.fromRgb(64, 200, 64));
    private final ColorSwatch midColors = ColorSwatch.createAbsolute("Meter Mid", Color.fromRgb(230, 200, 40));
    private final ColorSwatch highColors = ColorSwatch.createAbsolute("Meter High", Color.fromRgb(240, 60, 40));
    private final ColorSwatch peakColors = ColorSwatch.createAbsolute("Meter Peak", Color.fromRgb(255, 40, 40));
    private final ColorSwatch fillColors = ColorSwatch.createRelativeToBackground("Meter Fill", 0, 0, -0.1f);
    private final ColorSwatch selectedColor = ColorSwatch.createAbsolute("Selected Module", Color.fromRgb(255, 150, 30));
    private final ColorSwatch highlightColor = ColorSwatch.createRelativeToBackground("Highlighted Module", 0, 0, 0.3f);

    // The module rack's colours

    public ColorSwatch getHeaderColor()
    {
        return headerColor;
    }

    public ColorSwatch getPanelColor()
    {
        return panelColor;
    }

    public PaneStyle getTopPaneStyle()
    {
        return topPaneStyle;
    }

    public PaneStyle getBottomPaneStyle()
    {
        return bottomPaneStyle;
    }

    /**
     * These come before the pane styles that use them because initializers run in text order;
     * placed after, they would still be null when PaneStyle is built.
     */
    private final ColorSwatch headerColor = ColorSwatch.createRelativeToBackground("Module Rack Header", 0, 0, 0.05f);
    private final ColorSwatch panelColor = ColorSwatch.createRelativeToBackground("Module Rack Panel", 0, 0, -0.05f);
    private final PaneStyle topPaneStyle = new PaneStyle(headerColor, ColorSwatch.createRelativeToBackground("Module Rack Top Border", 0, 0, -0.15f));
    private final PaneStyle bottomPaneStyle = new PaneStyle(panelColor, ColorSwatch.createRelativeToBackground("Module Rack Bottom Border", 0, 0, -0.15f));

    /** The content of a module's overview. */
    public ColorSwatch getColor()
    {
        return overviewColor;
    }

    /** A port of a module's overview. */
    public ColorSwatch getPortColor()
    {
        return portColor;
    }

    private final ColorSwatch overviewColor = ColorSwatch.createRelativeToBackground("Module Overview", 0, 0, 0.1f);
    private final ColorSwatch portColor = ColorSwatch.createAbsolute("Module Port", Color.fromRgb(160, 160, 160));
}
