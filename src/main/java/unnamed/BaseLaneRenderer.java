package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Base of the renderers that paint the background of the elements in a lane: the span of each
 * element is filled across the band from top down, height pixels high, in the colour the subclass
 * gives.
 */
public abstract class BaseLaneRenderer extends BaseCurveRenderer {
    protected final LaneSection section;
    private final boolean selectable;
    protected final List hitData;
    protected final double top;
    protected final double height;

    protected BaseLaneRenderer(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneSection section, final LaneTheme theme, final LongRectangle bounds, final boolean selectable,
            final List hitData, final long top, final int height) {
        super(graphics, view, timeline, theme, bounds);
        this.section = section;
        this.selectable = selectable;
        this.hitData = hitData;
        // top comes in as a long and height as an int; both are kept as doubles for drawing.
        this.top = top;
        this.height = height;
    }

    /**
     * Fills the element's span; a selected element shows as selected only when the lane's
     * elements are selectable.
     */
    @Override
    public void visitElement(final LaneElement element, final double start, final double end, final double originY,
            final boolean selected) {
        final Context g = getGraphics();
        // An element that is not a PaintContext reaches getBackgroundColor and paintBackground
        // with null.
        final PaintContext unit = element instanceof PaintContext ? (PaintContext) element : null;
        final double x = toX(start);
        // paintBackground runs inside the save/restore pair, so neither the colour set here nor a
        // subclass's changes leak into later drawing.
        g.save();
        // A visited element always counts as inside the lane's content here.
        g.setColor(getBackgroundColor(selectable && selected, false, unit, element));
        g.fillRect(x, top, toX(end) - x, height);
        paintBackground(g, unit, element);
        g.restore();
    }

    /**
     * Draws over the filled background of an element.
     */
    protected void paintBackground(final Context context, final PaintContext paintContext,
            final DrawContext drawContext) {
    }

    /**
     * The fill of an element's background; outside is true for the part beyond the lane's content.
     */
    public abstract Color getBackgroundColor(boolean selected, boolean outside, PaintContext paintContext,
            DrawContext drawContext);

    @Override
    protected double computeDrawValue(final Object item, final double time, final PaintContext paintContext,
            final DrawContext drawContext) {
        // Every point of an element draws at the band's top and full height, whatever the time, so
        // the fill is a flat band.
        return top;
    }

    @Override
    protected double computeHeight(final Object item, final double time) {
        return height;
    }
}
