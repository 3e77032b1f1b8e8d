/*
 * Renders lane items as bevelled bodies confined to a vertical band given by top and height, while
 * the superclass is given the full view height. paintBevel draws a hatched fill with an outline
 * for each item that is wide enough, coloring it from the enclosing ColoredItem. drawItemBody
 * draws a filled and outlined right-hand part, shaded by whether the stored item is hovered. The
 * clamp overrides widen the range the superclass computes so it reaches the stored item: the
 * maximum is at least its start and the minimum at most its end. The drag callbacks do nothing.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.HatchPainter;

/**
 * Draws bevelled item bodies within a fixed vertical band of the lane.
 */
public class BevelRenderer extends LaneItemRenderer implements DragListener {

    /**
     * Item whose hover state shades drawItemBody and whose start and end bound clampMax and
     * clampMin.
     */
    private final TimedItem bounds2;
    private double top;
    private double height;

    public BevelRenderer(final Context M, final ClipModel view,
            final LaneContext data, final LaneTheme th,
            final LongRectangle range, final double top, final double height, final TimedItem bounds) {
        super(M, view, data, th, range, null, null, 0, view.getHeight());
        this.top = top;
        this.height = height;
        this.bounds2 = bounds;
    }

    @Override
    public void onDrag(final double x, final double y, final ButtonState mouseState) {
    }

    @Override
    public void onDragEnd(final double x, final double y, final ButtonState mouseState) {
    }

    @Override
    public void paintBevel(final TimedItem bounds, final double bounds2, final boolean y) {
        final Context m = getGraphics();
        final boolean hit = isHit(bounds);
        final double x = computeMinX(bounds, bounds2);
        final double w = computeSpan(bounds, bounds2);
        // Items 7 pixels wide or narrower are skipped because the body is inset 3.5 pixels on each
        // side; e.g. w 20 gives a 13-pixel body starting at x + 3.5.
        if (w > 7) {
            final com.drarovan.flt.document.core.iface.ColoredItem c =
                    (com.drarovan.flt.document.core.iface.ColoredItem) bounds
                            .getParentOfType(com.drarovan.flt.document.core.iface.ColoredItem.class);
            final Color color = c.getColor();
            // The stroke shifts the item color by -0.1 in the last two HSV components, and the
            // fill lowers that stroke's value by a further 0.4.
            final Color strokeColor = color.shiftHsv(0f, -0.1f, -0.1f);
            final Color fillColor = strokeColor.shiftHsv(0f, 0f, -0.4f);
            final Color strokeColor1 = strokeColor;
            final double inset = x + 3.5;
            // The hatch is inset one pixel from the band's top and bottom, while the outline below
            // sits half a pixel in so a 1-pixel stroke covers whole pixels.
            final double top = this.top + 1;
            final double width = w - 7;
            final double height = this.height - 2;
            final int k = 2;
            HatchPainter.draw(m, 0, inset, top, width, height,
                    fillColor, strokeColor1, k);

            // A hit item mixes in less dark gray (0.2 rather than 0.3), so its outline stays
            // closer to the item color.
            m.setColor(color.mix(Color.DARK_GRAY, hit ? 0.2f : 0.3f));
            m.setLineWidth(1);
            m.rectangle(inset, this.top + 0.5, width, this.height - 1);
            m.stroke();
        }
    }

    @Override
    protected void drawItemBody(final LaneElement item, final Context m, final Color color, final double x, final double y,
            final double w, final double h, final double x2, final double leftWidth, final double x3,
            final double rightWidth, final double topPosition, final boolean leftSelected, final boolean b2, final boolean b3, final boolean leftInnerMost,
            final double start, final double end, final double value) {
        // Only right parts wider than 3 pixels are drawn, starting 2 pixels after leftWidth and
        // narrowed by 4; e.g. rightWidth 10 gives a 6-pixel box.
        if (rightWidth > 3) {
            final boolean hovered = getContext().isHovered(bounds2);
            final double x4 = leftWidth + 2;
            final double w2 = rightWidth - 4;
            m.setColor(color.mix(Color.DARK_GRAY, hovered ? 0.3f : 0.4f));
            m.rectangle(x4, top + 1, w2, this.height - 2);
            m.fill();

            m.setColor(color.mix(Color.DARK_GRAY, hovered ? 0.2f : 0.3f));
            m.setLineWidth(1);
            m.rectangle(x4, top + 0.5, w2, this.height - 1);
            m.stroke();
        }
    }

    @Override
    protected double clampMax(final Object content, final double max, final long key) {
        final double max2 = super.clampMax(content, max, key);
        // Keeps the maximum from falling below the stored item's start.
        return Math.max(max2, bounds2.getStart());
    }

    @Override
    protected double clampMin(final Object content, final double min, final long key) {
        final double min2 = super.clampMin(content, min, key);
        // Keeps the minimum from rising above the stored item's end.
        return Math.min(min2, bounds2.getEnd());
    }

}
