package unnamed;

/**
 * The lane view a renderer paints into: its size in device pixels, its time scale and its
 * display-density scaling.
 */
public interface ClipModel extends BindingHost {
    /**
     * Maps durations to pixels for this lane.
     */
    Metrics getScaleMapper();

    /**
     * The given number of unscaled pixels at the view's display density.
     */
    long scalePixels(long pixels);

    /**
     * A size in device pixels: the given number of unscaled pixels, scaled.
     */
    long getMetric(int metric);

    /**
     * The extent of the lane's content, in pixels.
     */
    long getLength();

    /**
     * The x of a lane position (in pulses).
     */
    double positionToX(double position);

    ApplicationState getApplicationState();

    /**
     * The marker styles of the lane's selection ranges.
     */
    com.drarovan.flt.widget.theme.MarkerTheme getMarkerTheme();

    SelectionState getSelectionState();

    FocusState getFocusState();

    /**
     * The time range of the selection in the lane.
     */
    SelectionShape getSelectionShape();

    com.drarovan.flt.widget.theme.WidgetTheme getWidgetTheme();

    /**
     * How the lane shows its items, and its grid.
     */
    LaneTheme getTheme();

    LaneSettings getSettings();

    /**
     * The first position the view shows.
     */
    double getVisibleStart();

    /**
     * How many positions the view shows across its width.
     */
    double getVisibleLength();

    /**
     * The layer whose items the lane shows.
     */
    LaneLayer getActiveLayer();

    /**
     * The visible range, zoom, meter and grid level of the lane's grid.
     */
    Viewport getViewport();

    /**
     * The colour of grid lines: the secondary (weaker) one, or the normal one.
     */
    Color getNormal(boolean secondary);

    /**
     * The text layout (font) lane labels are drawn in.
     */
    com.drarovan.graphics.TextLayout getLabelFont();

    /** The start of the view's source span, in beats. */
    double getStartTime();

    /** The end of the view's source span, in beats. */
    double getEndTime();

    /** The lane's colour swatch, or null when the lane has none. */
    ColorSwatch getColorSwatch();

    /** The text layouts of the fonts the lane writes with. */
    FontCache getFontCache();
}
