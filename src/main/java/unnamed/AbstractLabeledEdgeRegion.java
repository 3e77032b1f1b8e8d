package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Base of the regions drawn at an edge of the elements in a lane: a line across the band at the
 * edge with a small flag beside it, pointing into the element (or out of it when the direction is
 * flipped).
 */
public abstract class AbstractLabeledEdgeRegion extends AbstractLaneOverlay<LaneElement> {
    protected AbstractLabeledEdgeRegion(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds, final List bindings, final long top,
            final long height) {
        // The height is narrowed to int for the base class.
        super(graphics, view, timeline, theme, bounds, top, (int) height, bindings);
    }

    abstract boolean isDirectionFlipped();

    /**
     * Where the edge lies, in beats, for an element placed at start.
     */
    protected abstract double computeEdgeX(LaneElement element, double start, double originY);

    public void drawEdge(final LaneElement element, final double start, final double originY, final double duration,
            final boolean selected) {
        final Context g = getGraphics();
        final double x = CoordUtils.snapToCenter(toX(computeEdgeX(element, start, originY)));
        // A selected element draws its color mixed halfway toward white.
        final Color color = selected ? element.getColor().mix(Color.WHITE, 0.5f) : element.getColor();
        final double flag = durationToPixels(5L);
        g.setColor(color);
        // The line is one device pixel wide whatever the scale.
        g.setLineWidth(g.getPixelSize());
        g.moveTo(x, top);
        g.lineTo(x, top + height);
        g.stroke();
        // The flag is a triangle. It runs from the top of the line flag pixels sideways, then back
        // to the line flag pixels down, and fill closes it.
        g.moveTo(x, top);
        g.lineTo(isDirectionFlipped() ? x - flag : x + flag, top);
        g.lineTo(x, top + flag);
        g.fill();
    }

    /**
     * Hits within half a handle of the edge line, inside the band.
     */
    @Override
    public boolean hitsPoint(final LaneElement element, final PaintContext context, final LaneElement model,
            final double start, final double originY, final double duration, final int index,
            final DoublePoint point) {
        // An empty element never hits. The band includes top and excludes top + height.
        if (element.isEmpty() || point.getY() < top || point.getY() >= top + height) {
            return false;
        }
        final double x = toX(computeEdgeX(element, start, originY));
        // A point hits within the flag's size either side of the edge, measured from the unsnapped
        // x.
        return Math.abs(point.getX() - x) <= durationToPixels(5L);
    }

    @Override
    public boolean hitsRectangle(final LaneElement element, final PaintContext context, final LaneElement model,
            final double start, final double originY, final double duration, final int index,
            final DoubleRectangle area) {
        if (element.isEmpty()) {
            return false;
        }
        final double x = toX(computeEdgeX(element, start, originY));
        // The edge is tested as a strip one pixel wide over the full band height.
        return area.intersects(x, top, 1, height);
    }
}
