/*
 * Draws and hit-tests resize handles for the notes of a clip lane. drawItems walks a model's note
 * list, bracketing the walk with beginNotes and endNotes. For each note, drawItem computes the
 * handle rectangle, culls it against the view, then paints a vertical guide line and a handle
 * shape. getHandleAt picks the shape (START, END or NORMAL) from note flags or from how close the
 * note sits to the clip edges, and computeBounds uses the same choice so painting and hit tests
 * agree. Hit tests must use the ItemModel-based overloads; the PaintContext-based overloads and
 * the base class geometry hooks throw IllegalStateException.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Brush;
import com.drarovan.graphics.Context;

import java.util.List;

public class NoteResizeHandle extends BaseCurveRenderer implements Hoverable, Selectable {

    /**
     * When true, getHandleAt returns NORMAL whatever the note's flags, and paintHandle paints the
     * handle grey.
     */
    private boolean locked;

    /**
     * In paintHandle, showEnd gates the vertical guide line and showStart gates the handle shape;
     * at least one must stay true, which paintHandle asserts.
     */
    private boolean showStart = true;
    private boolean showEnd = true;
    

    public NoteResizeHandle(Context context, ClipModel trackLane, LaneContext laneContext, LaneTheme laneTheme, LongRectangle geometry) {
        super(context, trackLane, laneContext, laneTheme, geometry);
    }
    
    //---------------------------------------------------------------------------------------------
    // drawing
    

    @Override
    public void drawItem(NoteItem item, ItemModel model, ItemFilter filter, ClipItem clip, double y, int depth, double clipStart, double clipEnd) {
        // The rectangle depends on the note position y and the clip range, because the shape
        // chosen near clip edges shifts its x.
        DoubleRectangle bounds = getBounds(item, model, filter, clip, y, depth, clipStart, clipEnd);
        double x = bounds.getX();
        double width = bounds.getWidth();

        // Culls against the view widened by one handle width on each side, so a handle that is
        // partly visible still paints; e.g. with view x 0..500 and width 11, any x from -11 to 511
        // is drawn.
        if (!(x <= this.bounds.getMaxX() + width && x >= this.bounds.getX() - width)) {
            return; // not in view
        }
        double top = bounds.getY();
        double height = bounds.getHeight();
        
        // Selection comes from the lane context and hover from this renderer; here both only feed
        // the colour choice in paintHandle.
        boolean isSelected = this.getContext().isSelected(item);
        boolean isHover = this.isHovered(item);

        Context context = this.getGraphics();

        paintItem(context, item, y, isSelected, isHover, x, top, width, height, clipStart, clipEnd);
    }


    //---------------------------------------------------------------------------------------------
    // API

    private final HandlePosition getHandleAt(NoteItem note, double y, double clipStart, double clipEnd) {
        // The note's explicit start or end flag wins over position, start first; a locked renderer
        // skips all of this and falls through to NORMAL.
        if (!this.locked) {
            if(note.hasStartHandle()){
                return HandlePosition.START;
            }
            if(note.hasEndHandle()){
                return HandlePosition.END;
            }

            // Notes lying within half a handle of the clip edges get a one-sided handle.
            double noteX = this.toX(y);
            double startX = this.toX(clipStart);
            double EndX = this.toX(clipEnd);

            // Half a handle width in whole pixels: if durationToPixels(11) gives 11, minSize is 5,
            // so a note at x 103 in a clip starting at x 100 gets START.
            int minSize = (int) this.durationToPixels(11) / 2;

            if (noteX < startX + minSize) {
                return HandlePosition.START;
            }
            if (noteX > (EndX - minSize)) {
                return HandlePosition.END;
            }
        }
        return HandlePosition.NORMAL;
    }


    public DoubleRectangle computeBounds(NoteItem item, ItemModel m, ItemFilter f, ClipItem clip, double y, int depth, double clipStart, double clipEnd) {
        NoteLayout layout = this.getLayout();
        HandlePosition position = this.getHandleAt(item, y, clipStart, clipEnd);
        long handleWidth = this.durationToPixels(11);

        // Only x depends on the shape. With a handle width of 11, START puts the left edge at the
        // note x, END puts the right edge there (x - 10), and NORMAL puts the left edge at x - 6
        // using integer halving. Top and height always span the layout row.
        double handleX;
        if (position.equals(HandlePosition.START)) {
            handleX = this.toX(y);
        } else if (position.equals(HandlePosition.END)) {
            handleX = this.toX(y) - handleWidth + 1;
        } else {
            handleX = this.toX(y) - handleWidth / 2 - 1;
        }

        double handleTop = layout.getRowTop();
        double handleHeight = layout.getRowHeight();

        return new DoubleRectangle(handleX, handleTop, handleWidth, handleHeight);
    }

    
    /**
     * Used by drawItem; containsPoint and intersectsRect call computeBounds directly and get the
     * same rectangle.
     */
    public DoubleRectangle getBounds(NoteItem item, ItemModel m, ItemFilter f, ClipItem clip, double y, int depth, double clipStart, double clipEnd) {
        return computeBounds(item, m, f, clip, y, depth, clipStart, clipEnd);
    }

    public boolean containsPoint(DoublePoint doublePoint, NoteItem item, ItemModel m, ItemFilter f, ClipItem clip, double y, int depth, double clipStart, double clipEnd) {
        return computeBounds(item, m, f, clip, y, depth, clipStart, clipEnd).contains(doublePoint);
    }

    public boolean intersectsRect(DoubleRectangle doubleRectangle, NoteItem item, ItemModel m, ItemFilter f, ClipItem clip, double y, int depth, double clipStart, double clipEnd) {
        DoubleRectangle handleBounds = this.computeBounds(item, m, f, clip, y, depth, clipStart, clipEnd);
        // For a handle with no width or height, the test falls back to whether the query rectangle
        // contains the handle's top-left corner.
        if(handleBounds.getWidth() <= 0 || handleBounds.getHeight()<= 0){
            return doubleRectangle.contains(handleBounds.getX(), handleBounds.getY());
        }else{
            return handleBounds.intersects(doubleRectangle);
        }
    }
    
    
    public boolean containsPoint(NoteItem item, PaintContext paintContext, LaneElement laneElement, double clipStart, double clipEnd, double y, int depth,
            DoublePoint doublePoint) {
        // This overload and the next two are the PaintContext-based forms that the Object
        // overrides route to; they refuse the call so callers use the ItemModel-based versions.
        throw new IllegalStateException("Use the other eventContainsLocation instead.");
    }
    
    public boolean intersectsRect(NoteItem item, PaintContext paintContext, LaneElement laneElement, double clipStart, double clipEnd, double y, int depth,
            DoubleRectangle rect) {
        throw new IllegalStateException("Use the other eventBoundsIntersectWithRect instead.");
    }
    
    public DoubleRectangle computeBounds(NoteItem item, PaintContext paintContext, LaneElement laneElement, double clipStart, double clipEnd, double y, long time) {
        throw new IllegalStateException("Use the other getBounds instead.");
    }
    
    
    //---------------------------------------------------------------------------------------------
    
    
    
    @Override
    protected double computeSpan(Object o, double y) {
        // Handle geometry comes only from computeBounds, so each of the base class's per-item
        // geometry hooks throws.
        throw new IllegalStateException("Use getBounds instead.");
    }
    @Override
    protected double computeMinX(Object item, double y) {
        throw new IllegalStateException("Use getBounds instead.");
    }

    @Override
    protected double computeHeight(Object item, double y) {
        throw new IllegalStateException("Use getBounds instead.");
    }

    @Override
    protected double computeExtent(Object item, double y) {
        throw new IllegalStateException("Use getBounds instead.");
    }

    @Override
    protected double computeLeft(Object item, double y) {
        throw new IllegalStateException("Use getBounds instead.");
    }

    @Override
    protected double computeDrawValue(Object item, double y, PaintContext paintContext, DrawContext drawContext) {
        throw new IllegalStateException("Use getBounds instead.");
    }

    @Override
    public double computeOffset(Object item, double y) {
        throw new IllegalStateException("Use getBounds instead.");
    }


    //---------------------------------------------------------------------------------------------

    public static void drawHandle(Context context, ClipModel property, Metrics metrics, HandlePosition position, double x, double y, double w, double h, double edge) {
        // Only builds a path without stroking or filling it, so the caller applies colour
        // afterwards; edge insets every vertex toward the inside, and paintHandle calls this
        // twice, with 0.5 for the outline and 1.0 for the fill.
        context.save();
        double yh;
        switch (position) {
        case START:
            // START has a vertical left edge, a flat bottom and a right side that begins yh below
            // the top (yh is the width less metric 3), closed by a diagonal back to the top-left
            // corner.
            yh = w - metrics.getMetric(3);
            context.moveTo(x + edge, y + edge);
            context.lineTo(x + edge, y + h - edge);
            context.lineTo(x - edge + yh, y + h - edge);
            context.lineTo(x - edge + yh, y + yh - edge);
            context.lineTo(x + edge, y + edge);
            break;
        case END:
            // END mirrors START: it is shifted right by metric 2, the vertical edge is on the
            // right at x + w - 1, and the diagonal rises from the left side to the top-right
            // corner.
            long ed = metrics.getMetric(2);
            yh = w - (ed + 1);
            context.moveTo((x + ed) - edge + yh, y + edge);
            context.lineTo((x + ed) - edge + yh, y + h - edge);
            context.lineTo((x + ed) + edge, y + h - edge);
            context.lineTo((x + ed) + edge, y + yh - edge);
            context.lineTo((x + ed) - edge + yh, y + edge);
            break;
        case NORMAL:
            // NORMAL is an upward-pointing pentagon with its apex at the horizontal middle of the
            // top and its shoulders triangleHeight lower, inset one extra pixel at each side.
            long triangleHeight = property.getMetric(4);
            double midx = w / 2;
            context.moveTo(x + edge + 1, (y + triangleHeight) + edge / 2);
            context.lineTo(x + midx, y + edge);
            context.lineTo((x + w) - edge - 1, (y + triangleHeight) + edge / 2);
            context.lineTo((x + w) - edge - 1, y + h - edge);
            context.lineTo(x + edge + 1, y + h - edge);
            context.lineTo(x + edge + 1, (y + triangleHeight) + edge / 2);
            break;
        }
        context.restore();
    }


    
    @Override
    public void updateRange(double y, double paint, int c1, int c2) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void beginNotes(double x, double y, NoteModel note) {
        // If the visible span from x to y is narrower than two handle widths, cached bounds are
        // invalidated; e.g. edges at 100 and 115 pixels with an 11-pixel handle give 15, below 22.
        double left = this.toX(x);
        double right = this.toX(y);
        double min = this.durationToPixels(11) * 2;
        if (right - left < min) {
            this.invalidateBounds();
        }
    }

    @Override
    public void endNotes(double x, double y, NoteModel note) {
        // Same check as beginNotes, run after the walk so bounds are invalidated again once
        // drawing has finished.
        double left = this.toX(x);
        double right = this.toX(y);
        double min = this.durationToPixels(11) * 2;
        if (right - left < min) {
            this.invalidateBounds();
        }
    }



    /**
     * Batches get no handles; only drawItems paints them.
     */
    @Override
    public void drawBatch(NoteBatch nBatch, ItemGroup noteBatch, LaneElement dataObj, double xPos, double xPos2, double startqpos, double endqpos, double xxpos,
            double yypos, int x3, boolean hovered, boolean toggle, boolean drag, boolean select, boolean select2, boolean motionSteps) {

    }

    @Override
    public void drawItems(ItemModel model, ItemFilter filter, ClipItem dataObj, double xPos, double xPos2, double startqpos, double endqpos, double xxpos, double yypos,
            int x3, boolean hovered, boolean toggle, boolean drag, boolean select, boolean select2, boolean motionSteps) {
        // The clip range runs from xPos + startqpos to that value plus xPos2, and each note is
        // placed at xPos plus its own offset; e.g. xPos 10, startqpos 2 and xPos2 8 give a range
        // of 12 to 20.
        double xxxpos, endquarterposed;
        NoteModel notes = model.getNotes();
        xxxpos = (xPos + startqpos);
        endquarterposed = (xxxpos + xPos2);
        List<NoteItem> data = notes.getItems();
        // beginNotes and endNotes bracket the walk; endNotes still runs when cancellation breaks
        // the loop early.
        this.beginNotes(xxxpos, endquarterposed, notes);
        for (NoteItem item : data) {
            if (this.isCancelled()) {
                break;
            }
            this.drawItem(item, model, filter, dataObj, xPos + item.getOffset(), x3, xxxpos, endquarterposed);
        }
        this.endNotes(xxxpos, endquarterposed, notes);
    }
    

    //----------------------------------
    // rendering

    protected void paintItem(Context g, NoteItem item, double y, boolean isSelected, boolean isHover, double x, double yt, double width, double height, double clipStartPosQ, double clipEndPosQ) {
        // The shape is resolved again from the same inputs computeBounds used, so the painted
        // shape matches the hit rectangle.
        HandlePosition position = this.getHandleAt(item, y, clipStartPosQ, clipEndPosQ);
        this.paintHandle(g, item, y, isSelected, x, yt, width, height, position, clipStartPosQ, clipEndPosQ);
    }
    
    
    public void paintHandle(Context context, NoteItem item, double clipY, boolean isSelected, double xPos, double yPos, double width, double height, HandlePosition position, double clipBeginPosQ, double clipEndPosQ) {
        assert Asserts.check(this.showStart || this.showEnd);

        NoteLayout layout = this.getLayout();
        assert Asserts.check(layout != null);

        NoteModel notes = (NoteModel) item.getModel();
        assert Asserts.check(notes != null);


        // Snapping x keeps the handle edges on the pixel grid, and the line width follows the view
        // scale.
        double handleX = CoordUtils.snap(xPos);
        double scale = this.getScale();
        context.setLineWidth(scale);

        Color resizeHandleColor = Color.fromHsLuminance(180f, 0.6f, 0.7f);
        Color noteSelectedColor = Color.WHITE;
        Color color;
        // Locked wins over selection: grey, then white when selected, otherwise the hue-180 resize
        // colour.
        if (this.locked) {
            color = Color.GRAY;
        } else if (isSelected) {
            color = noteSelectedColor;
        } else {
            color = resizeHandleColor;
        }

        // The guide line uses the chosen colour brightened by 0.2 in HSV value.
        Color paintColor = color.shiftHsv(0, 0, 0.2f);
        long handleHeight = this.durationToPixels(12);
        // The guide line sits at the snapped x of clipY and runs from the item top down to where
        // the handle begins; e.g. yPos 20, height 60 and a 12-pixel handle give a line from 20 to
        // 68.
        double v = CoordUtils.snap(this.toX(clipY));
        final int top = (int) yPos;
        final double bottom = (yPos + height) - handleHeight;

        if (showEnd) {
            context.setColor(paintColor);

            context.moveTo(v, top);
            context.lineTo(v, bottom);
            context.stroke();

            // Selected NORMAL handles get two faint companion lines, one scale unit to either side
            // of the guide line.
            if (isSelected && (position == HandlePosition.NORMAL)) {
                float alpha = (isSelected ? 0.1f : 0.05f);

                context.setColor((new Color(paintColor.getRed(), paintColor.getGreen(), paintColor.getBlue(), alpha)));
                context.moveTo(v - scale, top);
                context.lineTo(v - scale, bottom);

                context.moveTo(v + scale, top);
                context.lineTo(v + scale, bottom);
                context.stroke();
            }
        }

        if (showStart) {
            double handleWidth = width;
            // The outline pass at inset 0.5 is stroked in the resize colour darkened 30% toward
            // black; the second pass at inset 1.0 is the one that gets filled.
            drawHandle(context, this.getLayout(), this.mapper, position, handleX, bottom, handleWidth, handleHeight, 0.5);
            Color handleBorderColor = resizeHandleColor.mix(Color.BLACK, 0.3f);
            context.setColor(handleBorderColor);
            context.stroke();

            drawHandle(context, this.getLayout(), this.mapper, position, handleX, bottom, handleWidth, handleHeight, 1.0);

            Color handleFillColor;
            if (isSelected) {
                handleFillColor = resizeHandleColor;
            } else {
                handleFillColor = color.shiftHsv(0, -0.2f, -0.05f);
            }

            // Both y values are height, so the gradient runs purely across the handle width;
            // selected handles go from darker to slightly less dark, others from lighter to the
            // fill colour itself.
            Brush gradient = context.createLinearBrush(handleX, height, handleX + handleWidth, height);
            if (isSelected) {
                gradient.addColorStop(0, handleFillColor.shiftHsv(0, 0, -0.25f));
                gradient.addColorStop(1, handleFillColor.shiftHsv(0, 0, -0.1f));
            } else {
                gradient.addColorStop(0, handleFillColor.shiftHsv(0, 0, 0.25f));
                gradient.addColorStop(1, handleFillColor);
            }
            context.draw(gradient);
            context.fill();
            gradient.dispose();
        }
    }



    public NoteLayout getLayout() {
        // Calls super.getView, because getView in this class returns getLayout and would recurse.
        return (NoteLayout) super.getView();
    }


    public void setShowStart(boolean state) {
        this.showStart = state;
    }

    public void setShowEnd(boolean state) {
        this.showEnd = state;
    }


    /**
     * The Object overrides cast the item to NoteItem, which fails for any other type, and then
     * reach the PaintContext overloads, which throw IllegalStateException.
     */
    @Override
    public boolean intersectsRect(Object item, PaintContext pc, LaneElement element, double tickPos, double yPos, double value, int depth,
            DoubleRectangle rect) {
        return intersectsRect((NoteItem) item, pc, element, tickPos, yPos, value, depth, rect);
    }

    @Override
    public boolean containsPoint(Object item, PaintContext pc, LaneElement element, double tickPos, double yPos, double value, int depth,
            DoublePoint point) {
        return containsPoint((NoteItem) item, pc, element, tickPos, yPos, value, depth, point);
    }

    @Override
    public DoubleRectangle computeBounds(Object item, PaintContext pc, LaneElement element, double tickPos, double yPos, double value, long time) {
        return computeBounds((NoteItem) item, pc, element, tickPos, yPos, value, time);
    }

    @Override
    public ClipModel getView() {
        return this.getLayout();
    }

}
