package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Hit-tests the lead-in before an item's start when its loop start is negative; rectangle tests
 * never hit. The region spans from beatStart minus the smaller of the loop start's size and the
 * source clip's length, up to beatStart. The snap flags pick which part of that region counts.
 */
public class LoopEdgeHitArea extends AbstractLaneOverlay<PaintContext> {

    private boolean snapStart = true;
    private boolean snapEnd = true;

    public LoopEdgeHitArea(final Context ctx, final ClipModel timeMapper, final LaneContext laneContext, final LaneTheme theme, final LongRectangle span,
                           final long contentLenTicks, final int pixelsPerOctave, final List drawers) {
        super(ctx, timeMapper, laneContext, theme, span, contentLenTicks, pixelsPerOctave, drawers);
    }

    @Override
    public boolean hitsRectangle(final PaintContext item, final PaintContext cmp,
                       final LaneElement el, final double beatStart, final double beatEnd, final double startX, final int laneIndex, final DoubleRectangle cell) {
        return false;
    }

    @Override
    public boolean hitsPoint(final PaintContext item, final PaintContext cmp,
                       final LaneElement el, final double beatStart, final double beatEnd, final double startX, final int laneIndex, final DoublePoint point) {

        final double laneY = point.getY();
        final double laneHeight = height;
        // Only items count, and only when the point's y lies within top to top + height.
        if (!item.isItem()
                || laneY < top || laneY > (top + laneHeight)) {
            return false;
        }
        final ItemFilter slot = (ItemFilter) item;
        final double leftLoopBorder = slot.getLoopStart();
        // A loop start of zero or more leaves no lead-in, so there is nothing to hit.
        if (leftLoopBorder >= 0) {
            return false;
        }
        final ItemFilter clipSlot = slot.getSource(false);
        if (clipSlot == null) {
            return false;
        }
        final double clipLength = clipSlot.getLength();
        // A loop start of -4 with a source length of 2 gives a region from beatStart - 2 to
        // beatStart.
        final double startLeftBorder = toX(beatStart - Math.min(Math.abs(leftLoopBorder), clipLength));
        final double startRightBorder = toX(beatStart);
        final double startLinePos;
        final double rightLinePos;
        // With both flags set the whole region counts. With only snapStart set, the left half
        // counts. Otherwise, including when neither flag is set, the right half counts.
        if (!snapStart || !snapEnd) {
            if (snapStart) {
                final double size = startRightBorder - startLeftBorder;
                startLinePos = startLeftBorder;
                rightLinePos = startLeftBorder + size / 2;
            } else {
                final double size = startRightBorder - startLeftBorder;
                startLinePos = startLeftBorder + size / 2;
                rightLinePos = startRightBorder;
            }

        } else {
            startLinePos = startLeftBorder;
            rightLinePos = startRightBorder;

        }

        // test for hit
        return point.getX() >= startLinePos && point.getX() < rightLinePos;
    }

    @Override
    protected double computeDrawValue(final Object comp, final double itemPos, final PaintContext fld,
                         final DrawContext dc) {
        return super.computeDrawValue(comp, itemPos, fld, dc);
    }

    @Override
    protected double computeHeight(final Object comp, final double itemPos) {
        return super.computeHeight(comp, itemPos);
    }

    public void setSnap(final boolean start, final boolean end) {
        this.snapStart = start;
        this.snapEnd = end;

    }
}
