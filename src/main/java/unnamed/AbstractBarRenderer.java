/*
 * Paints bar-shaped lane items and supplies shared geometry and text helpers for subclasses.
 * drawBatch and drawItems first work out a clipped rectangle with getClippedBounds, then hand it
 * to the drawItem or drawClip hook, which are empty here. addItemPath, buildClipPath, drawName and
 * paintClipDecorations build outlines and labels inside such a rectangle. beginRender creates the
 * ChannelBatchRenderer held in lanePainter, which renderNotes and flushRender then use, so it must
 * run before them. The compact and narrow flags, set by the constructor or the setters, are shared
 * state that subclasses read while painting.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Region;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.TextExtents;
import com.drarovan.graphics.TextLayout;

public abstract class AbstractBarRenderer extends BaseCurveRenderer implements LaneItemPainter<PaintContext> {
    /**
     * Bit flags returned by getEdgeFlags; they can be ORed, so 3 means both edges lie outside the
     * bounds.
     */
    protected static final int LEFT_CLIPPED = 1;
    protected static final int RIGHT_CLIPPED = 2;
    protected boolean compact;
    protected ChannelBatchRenderer lanePainter;
    private boolean narrow;

    protected AbstractBarRenderer(final Context ctx, final ClipModel laneSource, final LaneContext laneContext,
                                  final LaneTheme theme, final LongRectangle span) {
        super(ctx, laneSource, laneContext, theme, span);
        // A lane shorter than scaled(100) starts out narrow, the same threshold beginRender uses;
        // setNarrow can change it later.
        narrow = laneSource.getHeight() < scaled(100L);
    }

    @Override
    public void reset() {
    }

    @Override
    public void setOffsets(final double offs0px, final double offs3px, final int laneIndex, final int columnIndex) {
    }

    @Override
    public void drawBatch(final NoteBatch paintInfo, final ItemGroup item, final LaneElement el, final double laneContentTop,
                    final double borderLeftW, final double borderRightW, final double borderTopH,
                    final double borderBottomH, final double contentOffset, final int laneIndex, final boolean dragResizeLeft,
                    final boolean dragResizeRight, final boolean isDraggedPlaceholder,
                    final boolean isDragImplantHere, final boolean isLive, final boolean isUserSelected) {
        // The element is cast to BarLaneElement for the hook, so it must be one or a
        // ClassCastException follows.
        final DoubleRectangle f = getClippedBounds(item, el, laneIndex, laneContentTop, borderRightW, borderLeftW,
                borderTopH, borderBottomH);
        drawItem(getGraphics(), item, (BarLaneElement) el, laneIndex, laneContentTop,
                borderLeftW, borderRightW, borderTopH, borderBottomH, isDraggedPlaceholder,
                isDragImplantHere, dragResizeRight, dragResizeLeft, isLive, f);
    }

    /**
     * Empty hook: a subclass paints one item here into the rectangle already clipped by
     * getClippedBounds.
     */
    protected void drawItem(final Context ctx, final ItemGroup item, final BarLaneElement laneIt, final int laneIndex,
                           final double beatStart, final double laneContentTop, final double startOffset,
                           final double borderLeft, final double borderRight, final boolean selected,
                           final boolean dragResizeRight, final boolean dragResizeLeft,
                           final boolean isDraggedPlaceholder, final boolean isInDragArea,
                           final DoubleRectangle rect) {
    }
    
    

    @Override
    public void drawItems(final ItemModel timeline, final ItemFilter itemFilter, final ClipItem item,
                    final double laneContentTop, final double borderLeftW, final double borderRightW,
                    final double borderTopH, final double borderBottomH, final double contentOffset, final int laneIndex,
                    final boolean dragResizeLeft, final boolean dragResizeRight, final boolean isDraggedPlaceholder,
                    final boolean isDragImplantHere, final boolean isLive, final boolean isUserSelected) {
        final DoubleRectangle f = getClippedBounds(itemFilter, item, laneIndex, laneContentTop, borderRightW,
                borderLeftW, borderTopH, borderBottomH);
        // getClippedBounds clamps the width at 0, so these checks hold for its result.
        assert Asserts.check(f.getWidth() >= 0.0);
        assert Asserts.check(f.getHeight() >= 0.0);
        // A rectangle with nothing inside, for example an item lying wholly past the right margin,
        // is skipped before drawClip runs.
        if (f.isEmpty()) {
            return;
        }
        drawClip(getGraphics(), timeline, itemFilter, item, laneIndex, laneContentTop, borderRightW, borderLeftW,
                borderTopH, borderBottomH, contentOffset, isDraggedPlaceholder, isDragImplantHere, dragResizeRight,
                dragResizeLeft, isLive, f);
    }

    /**
     * Empty hook: a subclass paints a clip here, given the non-empty clipped rectangle.
     */
    protected void drawClip(final Context ctx, final ItemModel timeline, final ItemFilter itemFilter, final ClipItem item,
                           final int laneIndex, final double beatStart, final double laneContentTop,
                           final double borderLeftW, final double borderRightW,
                           final double borderTopH, final double borderBottomH,
                           final boolean dragResizeLeft, final boolean dragResizeRight,
                           final boolean isUserSelected, final boolean isDraggedPlaceholder,
                           final boolean isInDragArea,
                           final DoubleRectangle rect) {
    }

    protected void addItemPath(final Context ctx, final DoubleRectangle rect,
                           final boolean dragResizeLeft, final boolean dragResizeRight, final int heightSteps) {

        // With neither edge being resized, the path is a plain rectangle.
        if (!dragResizeLeft && !dragResizeRight) {
            ctx.addRectangle(rect);
            return;
        }
        final double left = rect.getX();
        final double right = rect.getRight();
        final double top = rect.getY();
        final double bottom = rect.getBottom();
        final double height = bottom - top;
        // The height is divided into heightSteps rows, and each zigzag tooth sticks out one row
        // height, so its slope is 45 degrees.
        final double stepY = height / heightSteps;
        // scale by n pixels
        final double triangleScale = stepY;

        // paint
        if (dragResizeLeft) {
            // A zigzag left edge ends one tooth in from the corner, so the top edge starts there
            // to meet it.
            ctx.moveTo(left + triangleScale, top);
        } else {
            ctx.moveTo(left, top);
        }
        ctx.lineTo(right, top);
        double borderOffsetX = right;
        if (dragResizeRight) {
            // The right edge starts at `right`, steps inward first and then alternates. With 3
            // steps the x values are right-s, right, right-s, so an odd count ends indented at the
            // bottom.
            double polarity = -1;
            for (int i = 1; i <= heightSteps; i++) {
                borderOffsetX += triangleScale * polarity;
                ctx.lineTo(borderOffsetX, top + i * stepY);
                polarity *= -1;
            }
        } else {
            ctx.lineTo(right, bottom);
        }
        ctx.lineTo(left, bottom);
        if (dragResizeLeft) {
            // The left edge climbs from the bottom, stepping inward first. With an odd count it
            // reaches left+s at the top, which is the point where the path started, so the outline
            // closes without closePath.
            double polarity = 1;
            borderOffsetX = left;
            for (int i = 1; i <= heightSteps; i++) {
                borderOffsetX += triangleScale * polarity;
                ctx.lineTo(borderOffsetX, bottom - (i * stepY));
                polarity *= -1;
            }
        } else {
            ctx.lineTo(left, top);
        }
    }

    protected int getZigzagSteps(final DoubleRectangle f) {
        // The unscaled height divided by 3 gives the number of rows. An even result is bumped to
        // odd so both zigzags close. For example, a height of 30 gives 10, which becomes 11, and a
        // height under 3 gives 0, which becomes 1, so the count is never zero.
        int stepsY = (int) unscaled((long) f.getHeight()) / 3;
        if (stepsY % 2 == 0) {
            stepsY += 1;
        }
        return stepsY;
    }

    protected void drawName(final Context ctx, final ItemGroup item, final DoubleRectangle f,
                           final double left, final double bottom, final double right, final boolean narrow,
                           final float opacity, final Color c0, final boolean dragResizeLeft, final int heightSteps) {
        final String name = item.getName();
        // When the left edge is a zigzag, the label starts one tooth width, height / heightSteps,
        // further right so it clears the teeth.
        final double nameStartX = dragResizeLeft ? left + f.getHeight() / heightSteps : left;
        final long nameMarginLeft = scaled(7L);
        final long heightNeeded = scaled(11L);
        final long horizontalSpaceNeeded = scaled(20L);
        // The width is estimated without measuring, at scaled(7) per character, the same value as
        // the margin.
        final double nameWidth = name.length() * nameMarginLeft;
        // The label is drawn only if it starts left of the right edge minus the margin, its
        // estimated end reaches past the rectangle's left, the rectangle is taller than
        // scaled(11), and more than scaled(20) remains before `right`.
        if (nameStartX < f.getRight() - nameMarginLeft
                && nameStartX + nameWidth > f.getX()
                && f.getHeight() > heightNeeded
                && right - nameStartX > horizontalSpaceNeeded) {
            final ClipModel source = getView();
            final long textMarginLeft = 3L;
            final TextLayout textLayout = source.getLabelFont();
            // This uses the `narrow` parameter, not the field. A wide or compact item gets the
            // colour 60% darkened with its alpha scaled by opacity, while a narrow, non-compact
            // one gets a lightened, less saturated colour with opacity not applied.
            final Color color = !narrow || compact ? c0.mix(Color.BLACK, 0.6f).scaleAlpha(opacity)
                    : c0.shiftHsv(0.0f, -0.1f, 0.2f);
            ctx.showTextLayout(textLayout);
            final TextExtents textExtents = ctx.getTextExtents(name);
            final double tx = nameStartX + scaled(textMarginLeft);
            final double extraHeight = f.getHeight() - textExtents.getHeight();
            // Raises the baseline from the bottom by half the spare height. A 20 px rectangle with
            // 10 px text gives ty = bottom - 5.
            final double ty = bottom + -0.5 * extraHeight;
            ctx.drawText(tx, ty, name, color);
        }
    }

    @Override
    protected boolean isHidden() {
        // The cast runs before any test, so a view that is not a ClipModel throws here rather than
        // counting as hidden.
        final ClipModel lane = (ClipModel) getView();
        // Hidden when the base class says so, when the view is not a DetailView, or when the
        // lane's settings are disabled.
        return super.isHidden()
                || !(getView() instanceof DetailView) || !lane.getSettings().isEnabled();
    }

    @Override
    protected double computeDrawValue(final Object comp, final double itemPos, final PaintContext fld,
                         final DrawContext channel) {
        // Default top offset of 0; subclasses override it with their own y.
        return 0;
    }

    @Override
    protected double computeHeight(final Object comp, final double itemPos) {
        // Default height of 10; subclasses override it.
        return 10;
    }

    protected double contentPosition(final ItemFilter itemFilter, final double value, final double laneSteps) {
        // A value of 8, with laneSteps 2 and a filter offset of 1, gives 8 - 2 + 1 = 7.
        return relativePosition(value, laneSteps) + itemFilter.getOffset();
    }

    protected double relativePosition(final double value, final double laneSteps) {
        return value - laneSteps;
    }

    protected void beginRender(final double leftOffsetPx, final double rightOffsetPx,
                           final long top, final int height) {
        final Context context = getGraphics();
        // The pixel offsets are turned into x positions and then narrowed to the graphics clip's
        // horizontal range, so the batch only covers what can be seen.
        final double sIX = toX(leftOffsetPx);
        final double eIX = toX(rightOffsetPx);
        final LongRectangle span = LongRectangle.of(context.getClipBounds());
        final long clipLeftOffsetTick = (long) Math.max(span.getLeft(), sIX);
        final long clipRightOffsetTick = (long) Math.min(span.getRight(), eIX);
        // Each call replaces lanePainter with a new batch, using the same under-scaled(100) height
        // rule as the constructor for its narrow flag.
        lanePainter = ChannelBatchRenderer.create(getView(),
                context,
                getTimeline(),
                height < scaled(100L),
                clipLeftOffsetTick,
                top,
                (int) (clipRightOffsetTick - clipLeftOffsetTick),
                height,
                getNoteStyle());
    }

    protected void flushRender() {
        // Needs a prior beginRender, because lanePainter stays null until then.
        lanePainter.flush();
    }


    protected void renderNotes(final Context ctx, final ItemModel timeline, final ItemFilter itemFilter, final ClipItem item,
                           final int laneIndex, final double beatStart, final double laneContentTop,
                           final double borderLeftW, final double borderBottomW, final DoubleRectangle rect,
                           final Color noteColor, final Color selectedNoteColor) {
        // Notes come from the item's Document component. The clip item passed on is the one the
        // filter holds, cast to ClipItem, and the rectangle's x and width are cast down to long
        // and int.
        final Document notePool = (Document) item.getComponent(Document.class);
        lanePainter.addNotes(notePool, isPreview(), ctx, timeline,
                itemFilter, (ClipItem) itemFilter.getItem(), beatStart, laneContentTop,
                borderBottomW, (long) rect.getX(), (int) rect.getWidth(), noteColor,
                selectedNoteColor, laneIndex);
    }

    /**
     * True when the batch draws audio levels without the clip's gain envelope.
     */
    protected boolean getNoteStyle() {
        return false;
    }

    /**
     * True when the lanes under this painter's items stay visible through them.
     */
    public boolean isTranslucent() {
        return false;
    }

    /**
     * The edges of a cell outside the renderer's bounds: LEFT_CLIPPED, RIGHT_CLIPPED or both.
     */
    protected int getEdgeFlags(final DoubleRectangle cell) {
        int flags = 0;
        // A cell crossing both edges, for example x below bounds.getX() and right above
        // bounds.getMaxX(), gives LEFT_CLIPPED | RIGHT_CLIPPED = 3.
        if (cell.getX() < bounds.getX()) {
            flags |= LEFT_CLIPPED;
        }
        if (cell.getRight() > bounds.getMaxX()) {
            flags |= RIGHT_CLIPPED;
        }
        return flags;
    }

    /**
     * The outline of a clip cell: a rectangle whose left edge is notched where the clip starts
     * inside its content (startArrow) and whose right edge is notched where it ends before its
     * content does (endArrow); an edge outside the bounds stays straight.
     */
    protected void buildClipPath(final Context ctx, final DoubleRectangle cell, final boolean startArrow,
                           final boolean endArrow, final int flags) {
        // A notch is at most half the height deep and at most a quarter of the width, so two
        // notches together never take more than half the width. A 20×200 cell gives 10, and a
        // 40×20 cell gives 5.
        final double depth = Math.min(cell.getHeight() / 2, cell.getWidth() / 4);
        final double middle = cell.getY() + cell.getHeight() / 2;
        // Each notch points in to the vertical middle, and closePath draws the left edge back to
        // the top-left corner.
        ctx.moveTo(cell.getX(), cell.getY());
        ctx.lineTo(cell.getRight(), cell.getY());
        if (endArrow && (flags & RIGHT_CLIPPED) == 0) {
            ctx.lineTo(cell.getRight() - depth, middle);
        }
        ctx.lineTo(cell.getRight(), cell.getBottom());
        ctx.lineTo(cell.getX(), cell.getBottom());
        if (startArrow && (flags & LEFT_CLIPPED) == 0) {
            ctx.lineTo(cell.getX() + depth, middle);
        }
        ctx.closePath();
    }

    /**
     * Marks inside a clip cell where its visible part starts (clipX, when it starts inside its
     * content) and where its loop ends (loopX) with a line down to bottom, in the fill darkened
     * (less when hovered) at the cell's alpha.
     */
    protected void paintClipDecorations(final Context ctx, final ItemGroup clip, final DoubleRectangle cell,
                           final double clipX, final double bottom, final double loopX, final boolean hovered,
                           final float alpha, final Color fill, final boolean startArrow, final int flags) {
        final Color line = fill.mix(Color.BLACK, hovered ? 0.3f : 0.6f).withAlpha(alpha);
        ctx.setLineWidth(1.0);
        ctx.setColor(line);
        // A line is drawn only strictly inside the cell. The clip-start line also needs startArrow
        // and an unclipped left edge, while the loop-end line has no such condition.
        if (startArrow && (flags & LEFT_CLIPPED) == 0 && clipX > cell.getX() && clipX < cell.getRight()) {
            // Snapping to a pixel centre keeps the 1-wide stroke on a single pixel column.
            ctx.moveTo(CoordUtils.snapToCenter(clipX), cell.getY());
            ctx.lineTo(CoordUtils.snapToCenter(clipX), bottom);
            ctx.stroke();
        }
        if (loopX > cell.getX() && loopX < cell.getRight()) {
            ctx.moveTo(CoordUtils.snapToCenter(loopX), cell.getY());
            ctx.lineTo(CoordUtils.snapToCenter(loopX), bottom);
            ctx.stroke();
        }
    }

    protected boolean isPreview() {
        return false;
    }

    public boolean intersects(final Region rect, final NoteBatch paintInfo,
                       final PaintContext clipItem, final LaneElement el, final double laneContentTop,
                       final double borderLeftW, final double borderRightW, final double borderTopH,
                       final double borderBottomH, final int laneIndex,
                       final boolean dragResizeLeft, final boolean dragResizeRight, final boolean isDraggedPlaceholder,
                       final boolean isDragImplantHere, final boolean isLive, final boolean isUserSelected) {
        // This resolves to the six-argument computeBounds, with laneContentTop as the start,
        // borderRightW as the end and borderLeftW as the duration. It hits only when the
        // intersection is not null.
        final DoubleRectangle rg = computeBounds(clipItem, el, laneIndex, laneContentTop, borderRightW, borderLeftW);
        return Region.intersect(rect, rg) != null;
    }

    public void setCompact(final boolean compact) {
        this.compact = compact;
    }

    public void setNarrow(final boolean narrow) {
        this.narrow = narrow;
    }

    protected boolean usesFullExtent() {
        // Decides which branch getClippedBounds takes; it defaults to false through isFullExtent.
        return isFullExtent();
    }

    protected boolean isFullExtent() {
        return false;
    }

    protected int getOverflowMargin() {
        // Rectangles may reach this far past the bounds, so the edge of an item that runs
        // off-screen lies outside the view rather than on its border.
        return (int) scaled(12L);
    }

    /**
     * Calculate the foundation rectangle for drawing
     *
     * @param paintInfo - the paint info
     * @param el        - the lane element descriptor
     * @param startTime - start position
     * @param duration  - length of the item
     * @return result rectangle
     */
    protected DoubleRectangle computeBounds(final PaintContext paintInfo, final LaneElement el, final long laneIndex,
                                      final double startTime, final double endTime, final double duration) {
        // The width is kept at least 1, so an item whose start and end map to the same x still
        // gets a 1-px rectangle.
        final double left = CoordUtils.snap(toX(startTime));
        final double right = CoordUtils.snap(toX(startTime + duration));
        final double widthPx = Math.max(CoordUtils.snap(right - left), 1);
        final double top = computeDrawValue(paintInfo, startTime, paintInfo, el);
        final double rawHeight = computeHeight(paintInfo, startTime);
        return new DoubleRectangle(left, top, widthPx, rawHeight);
    }

    protected DoubleRectangle getClippedBounds(final PaintContext paintInfo, final LaneElement el, final int laneIndex,
                                      final double laneContentTop, final double borderLeftW, final double borderRightW,
                                      final double borderTopH, final double borderBottomH) {
        final double sIX;
        final double eIX;
        // With full extent, the span runs from laneContentTop for borderRightW. Otherwise it
        // starts at laneContentTop - borderLeftW and covers borderTopH to borderBottomH from
        // there.
        if (usesFullExtent()) {
            sIX = laneContentTop;
            eIX = laneContentTop + borderRightW;
        } else {
            double startOffset = laneContentTop - borderLeftW;
            final double endOffset = borderBottomH;
            sIX = startOffset + borderTopH;
            eIX = startOffset + endOffset;

        }
        final double startPos = CoordUtils.snap(toX(sIX));
        final double rawEndPos = CoordUtils.snap(toX(eIX));
        final double right = Math.max(rawEndPos, startPos + getMinWidth()); // avoid a collapsed rectangle

        final int overSizeBounds = getOverflowMargin();
        // With bounds 0..500 and a margin of 12, a span from -100 to 700 becomes -12 to 512, a
        // width of 524. A span starting at 600 gets endPos 512, and the width is clamped to 0,
        // which drawItems skips.
        final double left = Math.max(startPos, bounds.getLeft() - overSizeBounds);
        final double endPos = Math.min(right, bounds.getRight() + overSizeBounds);

        final double top = computeDrawValue(paintInfo, laneContentTop, paintInfo, el);
        final double rawHeight = computeHeight(paintInfo, laneContentTop);
        return new DoubleRectangle(left, top, Math.max(endPos - left, 0), rawHeight);

    }

    public DoubleRectangle computeBounds(final PaintContext paintInfo, final PaintContext clipItem,
                                   final LaneElement el, final double startTime, final double endTime, final double duration, final long laneIndex) {
        // clipItem is not used; the call forwards to the protected overload with laneIndex moved
        // into its place.
        return computeBounds(paintInfo, el, laneIndex, startTime, endTime, duration);
    }

}
