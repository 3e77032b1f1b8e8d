package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.PixelBuffer;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.StrokeOp;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Paints a note lane into a bitmap and hit-tests its notes and their resize handles. The lane is
 * 100 x 40 pixels at 10 pixels a beat; its notes sit at beats 1 (2 long) and 5 (1 long).
 */
class LaneRenderingTest {

    /** The lane view, its timeline and its metrics: 10 pixels a beat, no display scaling. */
    private static final class Lane implements NoteLayout, LaneContext, Metrics {
        public long getWidth() { return 100; }
        public long getHeight() { return 40; }
        public BindingHost getParent() { return null; }
        public boolean isDescendantOf(final BindingHost ancestor) { return false; }
        public boolean isAttached() { return true; }
        public boolean isShowing() { return true; }
        public void dispose() { }
        public ColorSwatch getBackgroundSwatch() { return null; }
        public Color getBackgroundColor() { return Color.BLACK; }
        public Metrics getScaleMapper() { return this; }
        public long scalePixels(final long pixels) { return pixels; }
        public long getMetric(final int metric) { return metric; }
        public double getRowTop() { return 20; }
        public double getRowHeight() { return 20; }
        public double timeToX(final double time) { return time * 10; }
        public double xToTime(final double x) { return x / 10; }
        public boolean isInverted() { return false; }
        public StrokeOp getLineStyle() { return null; }
        public LaneSession getSession() { return null; }
        public long toPixels(final long duration) { return duration; }
        public long fromPixels(final long pixels) { return pixels; }
        public double getScale() { return 1; }
    }

    private static final class Note implements NoteItem {
        private final double offset;
        private final double length;

        Note(final double offset, final double length) {
            this.offset = offset;
            this.length = length;
        }

        public double getOffset() { return offset; }
        public double getLength() { return length; }
        public NoteModel getModel() { return null; }
        public boolean hasStartHandle() { return false; }
        public boolean hasEndHandle() { return false; }
    }

    private final Lane lane = new Lane();
    private final Note first = new Note(1, 2);
    private final Note second = new Note(5, 1);
    private final ItemModel notes = new ItemModel() {
        public NoteModel getNotes() { return () -> List.of(first, second); }
        public MarkerStyle getMarkerStyle() { return MarkerStyle.HARD; }
    };
    private final ClipItem clip = new ClipItem() {
        public Color getColor() { return Color.RED; }
        public Color getTrackColor() { return Color.RED; }
    };
    private final Context context = new Java2DBitmap(100, 40, PixelFormat.ARGB32).createContext();

    private int pixel(final int x, final int y) {
        final PixelBuffer pixels = context.createPixelBuffer(0, 0, 100, 40);
        return pixels.getPixels().get(pixels.getIndex(x, y));
    }

    private OutlinedNotePainter notePainter() {
        return new OutlinedNotePainter(context, lane, lane, null, new LongRectangle(0, 0, 100, 40), true);
    }

    @Test
    void paintsNotesFilledAndOutlinedInClipColour() {
        final OutlinedNotePainter painter = notePainter();
        painter.drawItems(notes, null, clip, 0, 10, 0, 10, 0, 40, 0, false, false, false, false, false, false);
        painter.finish();

        final int red = context.createPixelBuffer(0, 0, 1, 1).toArgb(Color.RED);
        // Inside both notes (x 10..30 and 50..60, y 2..38): the clip colour.
        assertEquals(red, pixel(20, 20));
        assertEquals(red, pixel(55, 20));
        // Their outline is the clip colour darkened; between and above them nothing is painted.
        assertNotEquals(red, pixel(10, 20));
        assertNotEquals(0, pixel(10, 20));
        assertEquals(0, pixel(40, 20));
        assertEquals(0, pixel(20, 0));
        assertEquals(0, pixel(80, 20));
    }

    @Test
    void hitTestsNoteBodyResizeHandleAndEmptySpace() {
        final OutlinedNotePainter body = notePainter();
        final NoteResizeHandle handles =
                new NoteResizeHandle(context, lane, lane, null, new LongRectangle(0, 0, 100, 40));

        // The second note starts at x 50: its body spans 50..60, its 11-pixel handle 44..55 in the
        // lower half of the lane.
        assertTrue(body.containsPoint(second, null, clip, 5, 0, 1, 1, new DoublePoint(57, 10)));
        assertTrue(handles.containsPoint(new DoublePoint(45, 30), second, notes, null, clip, 5, 0, 0, 10));
        assertFalse(handles.containsPoint(new DoublePoint(45, 10), second, notes, null, clip, 5, 0, 0, 10));
        // A note at the clip's start gets a one-sided handle reaching right from the note (10..21).
        assertTrue(handles.containsPoint(new DoublePoint(19, 30), first, notes, null, clip, 1, 0, 1, 10));
        assertFalse(handles.containsPoint(new DoublePoint(8, 30), first, notes, null, clip, 1, 0, 1, 10));
        // Empty space between the notes hits neither.
        assertFalse(body.containsPoint(first, null, clip, 1, 0, 2, 0, new DoublePoint(40, 20)));
        assertFalse(body.containsPoint(second, null, clip, 5, 0, 1, 1, new DoublePoint(40, 20)));
        assertFalse(handles.containsPoint(new DoublePoint(40, 30), second, notes, null, clip, 5, 0, 0, 10));
    }
}
