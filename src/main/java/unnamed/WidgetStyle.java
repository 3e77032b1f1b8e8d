/*
 * Colours and a stroke width for drawing a knob-style control; createDefault builds a fixed set of
 * named swatches, and every field is final, so a different look needs a new instance.
 */
package unnamed;

/**
 * The colours a control is drawn with and its stroke width.
 */
public class WidgetStyle
{
    public static WidgetStyle createDefault()
    {
        // Every swatch is made with createAbsolute and a fixed RGB value. The active and value
        // swatches share 255, 131, 62, so by default the value segment takes the active colour.
        // The last argument, 0.2f, becomes the stroke width.
        return new WidgetStyle(ColorSwatch.createAbsolute("Knob Track", Color.fromRgb(60, 60, 60)),
                ColorSwatch.createAbsolute("Knob Active", Color.fromRgb(255, 131, 62)),
                ColorSwatch.createAbsolute("Knob Handle", Color.fromRgb(30, 30, 30)),
                ColorSwatch.createAbsolute("Knob Marker", Color.fromRgb(110, 110, 110)),
                ColorSwatch.createAbsolute("Knob Text", Color.fromRgb(200, 200, 200)),
                ColorSwatch.createAbsolute("Knob Fill", Color.fromRgb(230, 230, 230)),
                ColorSwatch.createAbsolute("Knob Value", Color.fromRgb(255, 131, 62)), 0.2f);
    }

    /**
     * The arguments map one to one, in order, onto the fields; the seventh, defaultTrackPaint, is
     * the one createDefault names "Knob Value".
     */
    public WidgetStyle(final ColorSwatch trackSwatch, final ColorSwatch activeSwatch, final ColorSwatch handleSwatch,
            final ColorSwatch markerSwatch, final ColorSwatch textSwatch, final ColorSwatch fillSwatch,
            final ColorSwatch defaultTrackPaint, final float strokeWidth)
    {
        // The swatches are stored as given, without null checks or copies, and the getters return
        // these same references.
        this.trackSwatch = trackSwatch;
        this.activeSwatch = activeSwatch;
        this.handleSwatch = handleSwatch;
        this.markerSwatch = markerSwatch;
        this.textSwatch = textSwatch;
        this.fillSwatch = fillSwatch;
        this.defaultTrackPaint = defaultTrackPaint;
        this.strokeWidth = strokeWidth;
    }

    public ColorSwatch getTrackSwatch()
    {
        return trackSwatch;
    }

    public ColorSwatch getActiveSwatch()
    {
        return activeSwatch;
    }

    public ColorSwatch getHandleSwatch()
    {
        return handleSwatch;
    }

    public ColorSwatch getMarkerSwatch()
    {
        return markerSwatch;
    }

    public ColorSwatch getTextSwatch()
    {
        return textSwatch;
    }

    public ColorSwatch getFillSwatch()
    {
        return fillSwatch;
    }

    /**
     * The colour of the value segment when the widget sets none of its own.
     */
    public ColorSwatch getDefaultTrackPaint()
    {
        return defaultTrackPaint;
    }

    /**
     * Relative brightness of the lit edge, 0..1.
     */
    public float getStrokeWidth()
    {
        return strokeWidth;
    }

    private final ColorSwatch trackSwatch;
    private final ColorSwatch activeSwatch;
    private final ColorSwatch handleSwatch;
    private final ColorSwatch markerSwatch;
    private final ColorSwatch textSwatch;
    private final ColorSwatch fillSwatch;
    private final ColorSwatch defaultTrackPaint;
    private final float strokeWidth;
}
