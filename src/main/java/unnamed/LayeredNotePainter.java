/*
 * Paints an item's content in up to three renderer passes, each handed to the item's render:
 * ActiveRenderer, then MarkerRenderer, then ToggleRenderer only when entries is non-empty. When
 * the item from getAdjacent(true) has a negative fade-in, each pass also renders a clamped range
 * of that adjacent item. Both area hit tests always return false.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

public class LayeredNotePainter extends AbstractItemPainter {

    public LayeredNotePainter(
        final Context painter,
        final ClipModel model, final LaneContext laneContext,
        final LaneTheme theme,
        final LongRectangle geometry, final long offset, final int index, final List list
    )
    {
        super(painter, model, laneContext, theme, geometry, offset, index, list);
    }

    @Override
    protected void paint(
        final Context gc, final ItemModel lane, final ItemFilter lookup, final ClipItem item,
        final int cellOffset, final double scrollPos, final double insetHeight,
        final double x, final double y, final double height, final double cornerRadius,
        final boolean isActiveContainer, final boolean isSelected, final boolean isLiveClip,
        final boolean isArrangementClipContainer, final boolean hasFocus,
        final DoubleRectangle viewportBounds
    )
    {
        // Without a filter, nothing is painted.
        if (lookup == null) {
            return;
        }
        final double startX = getClipStartX(scrollPos, insetHeight);
        final double endX = getClipEndX(lookup, scrollPos, insetHeight);
        final double strokesize = getStyle().getLineStyle().getLineWidth();
        final double width = insetHeight + x;
        // x2 is the viewport's top y and y2 is its height less one pixel size of the context;
        // every renderer receives both values.
        final double x2 = viewportBounds.getY();
        final double y2 = viewportBounds.getHeight() - gc.getPixelSize();
        final Color color = item.getColor();
        final double markerMinXBase;
        final double markerEndXBase;
        final ItemFilter leftCrossItem = lookup.getAdjacent(true);
        if (leftCrossItem != null && leftCrossItem.getFadeInLength() < 0) {
            // The range lies between the adjacent fade-in length and zero. With scrollPos 100,
            // endX 130, x 25 and fade-in -20, the min is max(-30, -20) = -20 and the end is
            // min(-5, 0) = -5.
            markerMinXBase = Math.max(scrollPos - endX, leftCrossItem.getFadeInLength());
            markerEndXBase = Math.min(scrollPos + x - endX, 0d);
        } else {
            // Zeros make every markerMinXBase < 0 check below fail, so the adjacent item is not
            // rendered and a null leftCrossItem is never dereferenced.
            markerMinXBase = 0;
            markerEndXBase = 0;
        }

        final ActiveRenderer activeRenderer = new ActiveRenderer(gc, getView(), x2, y2, color,
            isArrangementClipContainer, isSelected, isActiveContainer, hasFocus, entries, getStyle());
        final double clipStartX = startX;
        lookup.render(activeRenderer, insetHeight, width, strokesize, clipStartX);
        // The adjacent item is rendered over the clamped range with endX as its reference position
        // instead of startX.
        if (markerMinXBase < 0) {
            leftCrossItem.render(activeRenderer, markerMinXBase, markerEndXBase, strokesize, endX);
        }
        final MarkerRenderer markerRenderer = new MarkerRenderer(gc, getView(), x2,
            y2, color, isArrangementClipContainer, isSelected, isActiveContainer, hasFocus, entries, getStyle());
        lookup.render(markerRenderer, insetHeight, width, strokesize, startX);
        if (markerMinXBase < 0) {
            leftCrossItem.render(markerRenderer, markerMinXBase, markerEndXBase, strokesize, endX);
        }
        // A null or empty entries list skips the toggle pass.
        if (entries != null && !entries.isEmpty()) {
            final ToggleRenderer toggleRenderer = new ToggleRenderer(gc, getView(), x2, y2, color,
                isArrangementClipContainer, isSelected, isActiveContainer, hasFocus, entries, getStyle());
            lookup.render(toggleRenderer, insetHeight, width, strokesize, startX);
            if (markerMinXBase < 0) {
                leftCrossItem.render(toggleRenderer, markerMinXBase, markerEndXBase, strokesize, endX);
            }
        }
    }

    @Override
    public boolean hitTestArea(
        final PaintContext context,
        final PaintContext parent, final LaneElement me, final double scrollPos,
        final double laneOffset, final double pixelsPerPpq, final int elementOffset,
        final DoubleRectangle area
    )
    {
        return false;
    }

    @Override
    public boolean hitTestArea(
        final Object o, final PaintContext ctx, final LaneElement me,
        final double rowOffset, final double xOffset, final double scaleX,
        final int trackIndex, final DoubleRectangle area
    )
    {
        // Casts and forwards, so the result is always false.
        return hitTestArea((PaintContext) o, ctx, me, rowOffset, xOffset, scaleX, trackIndex, area);
    }
}
