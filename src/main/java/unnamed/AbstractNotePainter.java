package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints the notes of the clips in a lane as boxes: each note spans its time range across, and
 * the subclass gives its top and height. Fills are drawn at once; outlines are collected and
 * stroked together by {@link #flushRender()}.
 */
public abstract class AbstractNotePainter extends BaseCurveRenderer {
    /**
     * outlines and outlineColors are parallel: entry i of one goes with entry i of the other. They
     * are added to and cleared together.
     */
    private final List<DoubleRectangle> outlines = new ArrayList<>();
    private final List<Color> outlineColors = new ArrayList<>();
    private double areaWidth;

    protected AbstractNotePainter(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneTheme theme, final LongRectangle bounds) {
        super(graphics, view, timeline, theme, bounds);
    }

    protected boolean isSolid() {
        return false;
    }

    protected boolean isOutlined() {
        return false;
    }

    /**
     * Starts painting the area of a clip at x, y of the given size.
     */
    public void paint(final double x, final double y, final int width, final int height) {
        // Only the width is kept; paintRect uses it as the strip width.
        areaWidth = width;
    }

    /**
     * Shades a strip of the area: from top pixels below y, height pixels high.
     */
    protected void paintRect(final double x, final double y, final long top, final int height) {
        final Context g = getGraphics();
        // The strip is black at 10% alpha.
        g.setColor(Color.BLACK.scaleAlpha(0.1f));
        g.fillRect(x, y + top, areaWidth, height);
    }

    /**
     * Ends painting: strokes the outlines still pending.
     */
    public void finish() {
        flushRender();
    }

    protected void flushRender() {
        final Context g = getGraphics();
        // Outlines are one device pixel wide.
        g.setLineWidth(g.getPixelSize());
        for (int i = 0; i < outlines.size(); i++) {
            final DoubleRectangle r = outlines.get(i);
            g.newPath();
            // The box is inset by half a pixel and shrunk by one, so the stroke stays inside it. A
            // box at 10,20 of 40 by 12 strokes 10.5,20.5 at 39 by 11.
            g.rectangle(r.getX() + 0.5, r.getY() + 0.5, r.getWidth() - 1, r.getHeight() - 1);
            g.setColor(outlineColors.get(i));
            g.stroke();
        }
        // The lists are cleared after stroking so a later flush does not draw them again.
        outlines.clear();
        outlineColors.clear();
    }

    /**
     * Paints every note of the clip that starts at clipTime + contentOffset and runs clipLength;
     * a note lies at clipTime plus its offset.
     */
    @Override
    public void drawItems(final ItemModel model, final ItemFilter filter, final ClipItem clip, final double clipTime,
            final double clipLength, final double contentOffset, final double contentEnd, final double top,
            final double height, final int depth, final boolean hovered, final boolean toggled, final boolean dragged,
            final boolean selected, final boolean focused, final boolean stepped) {
        // clipStart only places clipRect. Notes are placed from clipTime, so contentOffset moves
        // the visible window but not the notes.
        final double clipStart = clipTime + contentOffset;
        final double clipX = toX(clipStart);
        // clipRect spans the full height of the view.
        final DoubleRectangle clipRect = new DoubleRectangle(clipX, 0, toX(clipStart + clipLength) - clipX,
                getView().getHeight());
        final List<NoteItem> notes = model.getNotes().getItems();
        // The loop stops early once painting is cancelled. Outlines already queued stay until the
        // next flush.
        for (int i = 0; i < notes.size() && !isCancelled(); i++) {
            final NoteItem note = notes.get(i);
            final double start = clipTime + note.getOffset();
            final double end = start + note.getLength();
            final double x = toX(start);
            final LaneTheme theme = getContext();
            // first and last follow the index, so a single note is both. muted is always false
            // here.
            paintNote(getGraphics(), model, filter, clip, depth, x, computeDrawValue(note, start, filter, clip),
                    toX(end) - x, computeHeight(note, start), start, end, theme != null && theme.isSelected(note),
                    false, isHovered(note), i == 0, i == notes.size() - 1, clipRect);
        }
    }

    protected abstract void paintNote(Context graphics, ItemModel model, ItemFilter filter, ClipItem clip, int channel,
            double x, double y, double width, double height, double start, double end, boolean selected,
            boolean muted, boolean hovered, boolean first, boolean last, DoubleRectangle clipRect);

    /**
     * Paints one note box inside clipRect: filled with fill when the painter is solid, and its
     * outline queued in outline when it is outlined.
     */
    protected void paintNote(final Context graphics, final ItemModel model, final ItemFilter filter, final ClipItem clip,
            final int channel, final double x, final double y, final double width, final double height,
            final DoubleRectangle clipRect, final Color fill, final Color outline) {
        // The note is clipped across to clipRect but not vertically. A note wholly outside it, or
        // of zero width, draws nothing.
        final double left = Math.max(x, clipRect.getX());
        final double right = Math.min(x + width, clipRect.getMaxX());
        if (right <= left) {
            return;
        }
        if (isSolid()) {
            graphics.setColor(fill);
            graphics.fillRect(left, y, right - left, height);
        }
        if (isOutlined()) {
            outlines.add(new DoubleRectangle(left, y, right - left, height));
            outlineColors.add(outline);
        }
    }

    /**
     * A note's width in pixels: its length mapped at its start time.
     */
    @Override
    protected double computeExtent(final Object item, final double time) {
        // The width is the mapped end minus the mapped start, so it follows the timeline's mapping
        // at that time.
        return toX(time + ((NoteItem) item).getLength()) - toX(time);
    }
}
