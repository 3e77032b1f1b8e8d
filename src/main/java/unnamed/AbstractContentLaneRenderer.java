package unnamed;

import java.util.List;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Base of the renderers of a value lane (such as automation): a clip's content is drawn as a line
 * through its value points, held level before the first and after the last, and filled below it
 * when the renderer is filled. The line is dashed unless the renderer is solid.
 */
public abstract class AbstractContentLaneRenderer extends BaseCurveRenderer {
    private final LaneVisualizer host;
    private final LaneAdapter adapter;
    private final boolean skipValues;
    private final long contentLength;
    private boolean automationLane;
    private boolean overlayVisible;

    protected AbstractContentLaneRenderer(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneVisualizer host, final LaneTheme theme, final LongRectangle bounds, final boolean skipValues,
            final LaneAdapter adapter, final long contentLength, final int pixelsPerOctave) {
        super(graphics, view, timeline, theme, bounds);
        this.host = host;
        this.adapter = adapter;
        this.skipValues = skipValues;
        this.contentLength = contentLength;
    }

    /**
     * Draws the clip's values over its span (clipTime to clipTime + clipLength), clipped to it. An
     * automation lane that skips automation values draws none.
     */
    @Override
    public void drawItems(final ItemModel model, final ItemFilter filter, final ClipItem clip, final double clipTime,
            final double clipLength, final double contentOffset, final double contentEnd, final double top,
            final double height, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
        final List<? extends ValuePoint> points = adapter.getPoints();
        // With no points there is nothing to draw, and the first point could not be read.
        if (points.isEmpty() || isHidden() || (automationLane && skipValues)) {
            return;
        }
        final Context ctx = getGraphics();
        // The span is cut to the renderer's bounds: a clip from x 40 to 300 in bounds 0 to 200 is
        // drawn from 40 to 200.
        final double left = Math.max(toX(clipTime), bounds.getLeft());
        final double right = Math.min(toX(clipTime + clipLength), bounds.getRight());
        // Empty once cut, as for a clip wholly outside the bounds: nothing is drawn.
        if (right <= left) {
            return;
        }
        // Saved and restored so the clip below does not reach later drawing.
        ctx.save();
        // The clip spans the full lane height; only the x range is cut.
        ctx.rectangle(left, bounds.getY(), right - left, bounds.getHeight());
        ctx.clip();
        drawValues(ctx, points, clipTime, left, right, hovered, filter, clip);
        ctx.restore();
    }

    protected void drawValues(final Context ctx, final List<? extends ValuePoint> points, final double clipTime,
            final double left, final double right, final boolean hovered, final PaintContext fld,
            final DrawContext channel) {
        // The fill goes down first so the line is stroked over it; the path is built afresh for
        // the stroke.
        if (isFilled()) {
            addLine(ctx, points, clipTime, left, right, fld, channel);
            // Closes the line down along the bottom of the bounds, so the area below the line is
            // filled.
            ctx.lineTo(right, bounds.getBottom());
            ctx.lineTo(left, bounds.getBottom());
            ctx.closePath();
            ctx.setColor(getFillColor(hovered, false, fld, channel));
            ctx.fill();
        }
        addLine(ctx, points, clipTime, left, right, fld, channel);
        stroke(ctx, getStrokeColor(hovered, false, fld, channel), fld, channel);
    }

    private void addLine(final Context ctx, final List<? extends ValuePoint> points, final double clipTime,
            final double left, final double right, final PaintContext fld, final DrawContext channel) {
        // The first point's value is held level from the left edge to the first point.
        double y = computeDrawValue(points.get(0), clipTime, fld, channel);
        ctx.moveTo(left, y);
        for (final ValuePoint point : points) {
            y = computeDrawValue(point, clipTime + point.getTime(), fld, channel);
            ctx.lineTo(toX(clipTime + point.getTime()), y);
        }
        // The last value is held level out to the right edge.
        ctx.lineTo(right, y);
    }

    /**
     * Strokes the current path in the line style, dashed unless solid.
     */
    protected void stroke(final Context ctx, final Color color, final PaintContext fld, final DrawContext channel) {
        applyLineStyle(ctx, fld, channel);
        // Three-on, three-off dashes at the view's scaling; an empty array gives a solid line.
        ctx.setDashes(isSolid() ? new double[0] : new double[] {scaled(3L), scaled(3L)});
        ctx.setColor(color);
        ctx.stroke();
    }

    /**
     * The height of a value: the lane's.
     */
    @Override
    protected double computeHeight(final Object item, final double time) {
        return bounds.getHeight();
    }

    /**
     * The y of a value in the range of values shown, over the area (the renderer's bounds when
     * null): the range's maximum at the top, its minimum at the bottom, as the mapping spreads them.
     */
    protected double valueToY(final double value, final ClipRange range, final DoubleRectangle area,
            final ValueMapping mapping) {
        final DoubleRectangle band = area != null ? area
                : new DoubleRectangle(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
        final double min = mapping.toNormalized(range.getMin());
        final double max = mapping.toNormalized(range.getMax());
        // With min equal to max the fraction is 0, so every value sits at the bottom. For a range
        // 0 to 10 mapped unchanged, value 2.5 gives 0.25.
        final double fraction = max != min ? (mapping.toNormalized(value) - min) / (max - min) : 0.0;
        // Not clamped: values outside the range land outside the band. Fraction 0.25 in a band at
        // y 0, height 100 gives y 75.
        return band.getY() + (1.0 - fraction) * band.getHeight();
    }

    public abstract Color getFillColor(boolean hiLite, boolean isPrePost, PaintContext fld, DrawContext channel);

    /**
     * The line's colour: the fill colour darkened.
     */
    public Color getStrokeColor(final boolean selected, final boolean enabled, final PaintContext fld,
            final DrawContext channel) {
        // Mixed with black at 0.3 by getBorderColor, the same darkening outlines get.
        return getBorderColor(getFillColor(selected, enabled, fld, channel));
    }

    /**
     * The outline of a filled area of the colour.
     */
    public Color getOutlineColor(final Color color) {
        return getBorderColor(color);
    }

    protected Color getBorderColor(final Color color) {
        return color.mix(Color.BLACK, 0.3f);
    }

    /**
     * Sets the line width: one pixel at the view's scaling.
     */
    protected void applyLineStyle(final Context ctx, final PaintContext fld, final DrawContext channel) {
        ctx.setLineWidth(scaled(1L));
    }

    public boolean isFilled() {
        return false;
    }

    protected boolean isSolid() {
        return false;
    }

    /**
     * True when the renderer draws with the fill colour only, so no outline shows.
     */
    protected boolean isFlat() {
        return false;
    }

    /**
     * True while the lane is drawn as an overlay over others, which show through it.
     */
    public boolean isTranslucent() {
        // Follows setOverlayVisible; false until that is called.
        return overlayVisible;
    }

    public void setOverlayVisible(final boolean visible) {
        overlayVisible = visible;
    }

    /**
     * Only with this set does skipValues take effect; it starts false.
     */
    public void setAutomationLane(final boolean automationLane) {
        this.automationLane = automationLane;
    }

    protected boolean isSelected(final PaintContext fld) {
        return isHit(fld);
    }

    /**
     * The lane's selection: its theme.
     */
    protected SelectionModel getSelection() {
        return getContext();
    }

    public LaneVisualizer getHost() {
        return host;
    }

    public ValueMapping getValueMapping() {
        return adapter.getValueMapping();
    }

    public ClipRange getClipRange() {
        return adapter.getClipRange();
    }

    /**
     * The length of the clip's content, in the units of point times.
     */
    protected long getContentLength() {
        return contentLength;
    }
}
