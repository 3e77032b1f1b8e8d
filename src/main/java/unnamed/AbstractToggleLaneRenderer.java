package unnamed;

import java.util.List;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Base of the renderers of an on/off lane: each stretch from a point whose value is on (the upper
 * half of the mapping) to the next point, or to the clip's end, is drawn as a block over the
 * lane's height, filled and outlined; while drawn as an overlay only the outline shows. Stretches
 * from a point past the content's length are drawn as before or after the content.
 */
public abstract class AbstractToggleLaneRenderer extends AbstractContentLaneRenderer {

    protected AbstractToggleLaneRenderer(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneVisualizer host, final LaneTheme theme, final LongRectangle bounds, final LaneAdapter adapter,
            final long contentLength, final int pixelsPerOctave) {
        super(graphics, view, timeline, host, theme, bounds, false, adapter, contentLength, pixelsPerOctave);
    }

    /**
     * Points are taken in list order and a stretch ends at the next point, whether that one is on
     * or off, so the list must be sorted by time.
     */
    @Override
    protected void drawValues(final Context ctx, final List<? extends ValuePoint> points, final double clipTime,
            final double left, final double right, final boolean hovered, final PaintContext fld,
            final DrawContext channel) {
        for (int i = 0; i < points.size(); i++) {
            final ValuePoint point = points.get(i);
            if (!isOn(point)) {
                continue;
            }
            // Point times are relative to the clip, so clipTime is added before toX; the block is
            // clipped to left..right.
            final double x0 = Math.max(left, toX(clipTime + point.getTime()));
            // The last point's stretch runs to the right edge.
            final double x1 = i + 1 < points.size() ? Math.min(right, toX(clipTime + points.get(i + 1).getTime()))
                    : right;
            // Skips a stretch wholly outside the visible range or of zero width.
            if (x1 <= x0) {
                continue;
            }
            // Flags a point at or past the content length.
            final Color fill = getFillColor(hovered, point.getTime() >= getContentLength(), fld, channel);
            final double y = computeDrawValue(point, clipTime + point.getTime(), fld, channel);
            final double height = computeHeight(point, clipTime + point.getTime());
            // As an overlay no fill is drawn, and the outline colour comes from the fill colour.
            if (!isTranslucent()) {
                ctx.rectangle(x0, y, x1 - x0, height);
                ctx.setColor(fill);
                ctx.fill();
            }
            // Inset by half a pixel and shrunk by one, so a one-pixel stroke lies inside the
            // block's edges.
            ctx.rectangle(x0 + 0.5, y + 0.5, x1 - x0 - 1, height - 1);
            stroke(ctx, isTranslucent() ? getOutlineColor(fill) : getStrokeColor(hovered, false, fld, channel),
                    fld, channel);
        }
    }

    /**
     * True when the point's value lies in the upper half of its mapping.
     */
    protected boolean isOn(final ValuePoint point) {
        final ValueMapping mapping = getValueMapping();
        // A normalized value of exactly 0.5 counts as on.
        return mapping.toNormalized(point.getValue(mapping)) >= 0.5;
    }

    /**
     * The top of a block: the lane's.
     */
    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext fld,
            final DrawContext channel) {
        return bounds.getY();
    }
}
