/*
 * Translucent bar renderer that draws, for each item, a loop marker at the item's left edge and a
 * line across its width, one margin below the snapped top. computeDrawValue sets horizontal
 * placement by mapping the group's play progress, or its secondary progress when useSecondary is
 * set, to an x within the view width. computeBounds widens each item to the left by the inset so
 * the marker fits. Inset and margin scale with getScale, 4 and 6 units at scale 1, and every
 * item's height is two margins.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class LoopRegionPainter extends AbstractBarRenderer {

    /**
     * Fixed at construction; chooses secondary progress over play progress in computeDrawValue.
     */
    private boolean useSecondary;

    public LoopRegionPainter(
        final Context rt,
        final ClipModel trackmodel,
        final LaneContext arrangerLayout,
        final LaneTheme rowLayout, final LongRectangle layoutProps,
        boolean useSecondary) {
        super(rt, trackmodel, arrangerLayout, rowLayout, layoutProps);
        this.useSecondary = useSecondary;

    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    protected void drawItem(final Context rt, final ItemGroup clip,
        final BarLaneElement slot, int bar, double rowStart, double rowWidth,
        double rowHeight, double barLength, double trackHeight,
        boolean isSelected, boolean isHovered, boolean isHover,
        boolean isPlaying, boolean blockActive, DoubleRectangle disp) {

        final double inset = getInset();
        double y;
        double x = disp.getX();
        // Line y: snapped top plus one margin, i.e. plus 6 at scale 1.
        double h = CoordUtils.snap(disp.getY()) + getMargin();

        double w = disp.getWidth();
        double rh = disp.getHeight();

        final Color trackColor = slot.getColor();
        // A blocked item's loop color drops to 0.3 alpha.
        final Color loopColor = HighlightedRulerPainter.tintColor(trackColor, clip.getPlayProgress(), blockActive ? 0.3f : 1);
        final Color lane = Color.fromHsv(trackColor.getHue(),
            trackColor.getSaturation() * 0.6f, isHovered ? 0.2f : 0.40f);

        final Color lineColor = isHovered ? Color.BLACK : lane;

        // The marker is skipped once x lies at or left of -scaled(5); the line is still drawn.
        if (x > -scaled(5L)) {
            final Color bg = isHovered ? Color.BLACK : loopColor;
            LoopMarkerPainter.getInstance().paint(rt, x, h, inset, bg, lineColor, 1.75 * rt.getPixelSize());
        }

        rt.setColor(lineColor);
        // Line width is 2 device pixels, while the marker outline above uses 1.75.
        rt.setLineWidth(2 * rt.getPixelSize());

        y = h;
        // The line starts inset units right of x and runs to the item's right edge.
        rt.moveTo(x + inset, y);
        rt.lineTo(x + w, y);
        rt.stroke();

    }


    @Override
    protected DoubleRectangle computeBounds(final PaintContext candidate,
        final LaneElement model, final long totalLength, final double y,
        final double trackHeight, final double barLength) {
        final DoubleRectangle bounds = super.computeBounds(candidate, model, totalLength,
            y, trackHeight, barLength);

        final double inset = getInset();
        // maxX is saved before setX and restored after, so only the left edge moves and the width
        // grows by the inset; e.g. x 100, maxX 200 at scale 1 gives x 96, maxX 200.
        final double h = bounds.getMaxX();
        bounds.setX(bounds.getX() - inset);
        bounds.setMaxX(h);
        return bounds;
    }

    @Override
    protected double computeDrawValue(final Object candidate, final double scale,
        final PaintContext view, final DrawContext range) {
        PaintContext slot;
        // Candidates that are neither a PaintContext nor a SlotContentHolder fail at the cast.
        if (candidate instanceof PaintContext) {
            slot = (PaintContext) candidate;
        } else {
            slot = ((SlotContentHolder) candidate).getContent();
        }

        // Content that is not an ItemGroup is placed at 0.
        if (slot instanceof ItemGroup) {
            final ItemGroup loadedClip = (ItemGroup) slot;
            final double p2 = useSecondary ? loadedClip.getSecondaryProgress() : loadedClip.getPlayProgress();
            // The margin is truncated to int for fractionToX but subtracted unrounded: at scale
            // 1.25 it passes 7 and subtracts 7.5.
            return CoordUtils.fractionToX(getView().getWidth(), p2, (int) getMargin()) - getMargin();
        } else {
            return 0;
        }
    }

    private double getInset() {
        return 4 * getScale();
    }

    private double getMargin() {
        return 6 * getScale();
    }

    @Override
    protected double computeHeight(final Object candidate, final double scale) {
        // Fixed height of two margins, 12 units at scale 1, independent of the candidate.
        return 2 * getMargin();
    }


}
