package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.base.geom.Region;
import com.drarovan.flt.document.core.iface.ColoredItem;
import com.drarovan.flt.document.core.iface.DocumentItem;
import com.drarovan.flt.widget.theme.EventStyle;
import com.drarovan.flt.widget.theme.EventTheme;
import com.drarovan.flt.widget.theme.FrameStyle;
import com.drarovan.flt.widget.theme.MarkerTheme;
import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.WidgetTheme;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.Java2DGraphicsFactory;
import com.drarovan.graphics.PixelBuffer;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.graphics.StrokeOp;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
        public long getLength() { return 100; }
        public BindingHost getParent() { return null; }
        public boolean isDescendantOf(final BindingHost ancestor) { return false; }
        public boolean isAttached() { return true; }
        public boolean isShowing() { return true; }
        public void dispose() { }
        public void paintAll(final Context context) { }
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
        public boolean isUnwarped() { return false; }
        public LaneSettings getSettings() { return settings; }
        public double getVisibleStart() { return 0; }
        public double getVisibleLength() { return 10; }
        public LaneLayer getActiveLayer() { return null; }
        public StrokeOp getLineStyle() { return null; }
        public LaneSession getSession() { return null; }
        public long toPixels(final long duration) { return duration; }
        public long fromPixels(final long pixels) { return pixels; }
        public double getScale() { return 1; }
        public double positionToX(final double position) { return position * 10; }
        public ApplicationState getApplicationState() { return () -> () -> outlineSuppressed; }
        public MarkerTheme getMarkerTheme() { return markers; }
        public SelectionState getSelectionState() { return selection; }
        public FocusState getFocusState() { return focus; }
        public SelectionShape getSelectionShape() { return selectedRange; }
        public WidgetTheme getWidgetTheme() { return widgetTheme; }
        public LaneTheme getTheme() { return theme != null ? theme : fake(LaneTheme.class, Map.of("getGridSpec", grid)); }
        public Viewport getViewport() { return viewport; }
        public Color getNormal(final boolean secondary) { return secondary ? Color.BLUE : Color.RED; }
        public com.drarovan.graphics.TextLayout getLabelFont() { return null; }
        public double getStartTime() { return startTime; }
        public double getEndTime() { return 10; }
        public ColorSwatch getColorSwatch() { return swatch; }
        public FontCache getFontCache() { return fonts; }

        boolean outlineSuppressed;
        double startTime;
        SelectionState selection = SelectionState.NOT_SELECTED;
        FocusState focus = FocusState.FOCUSED;
        SelectionShape selectedRange;
        MarkerTheme markers;
        WidgetTheme widgetTheme;
        GridSpec grid;
        Viewport viewport;
        ColorSwatch swatch;
        FontCache fonts;
        LaneTheme theme;
        LaneSettings settings;
    }

    private final Lane lane = new Lane();
    private final Note first = new Note(1, 2, 1f);
    private final Note second = new Note(5, 1, 1f);
    private final ItemModel notes = fake(ItemModel.class, Map.of("getNotes", noteClip(first, second),
            "getMarkerStyle", MarkerStyle.HARD));
    private final ClipItem clip = fake(ClipItem.class, Map.of("getColor", Color.RED));
    private final Context context = new Java2DBitmap(100, 40, PixelFormat.ARGB32).createContext();

    /** A clip of the document that holds the notes. */
    private static NoteClip noteClip(final Note... notes) {
        final NoteClip clip = new NoteClip(0, 10, 1, 0);
        for (final Note note : notes) {
            clip.addNote(note, null, 0);
        }
        return clip;
    }

    /** An implementation of a lane model interface that answers from the map, else 0, false or null. */
    private static <T> T fake(final Class<T> type, final Map<String, Object> answers, final Class<?>... more) {
        final Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types, (proxy, method, args) -> {
            final Object answer = answers.get(method.getName());
            final Class<?> result = method.getReturnType();
            return answer != null || !result.isPrimitive() || result == void.class
                    ? answer : Array.get(Array.newInstance(result, 1), 0);
        }));
    }

    /** The pixel a colour fills, as a bitmap of its own holds it. */
    private static int argb(final Color color) {
        final Context own = new Java2DBitmap(1, 1, PixelFormat.ARGB32).createContext();
        own.setColor(color);
        own.fillRect(0, 0, 1, 1);
        return own.createPixelBuffer(0, 0, 1, 1).getPixels().get(0);
    }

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
    void paintsALoopRegionOverTheNoteLane() {
        final OutlinedNotePainter notePainter = notePainter();
        notePainter.drawItems(notes, null, clip, 0, 10, 0, 10, 0, 40, 0, false, false, false, false, false, false);
        notePainter.finish();
        // A clip over beats 2..6 (x 20..60) that has not played yet: its loop marker is a triangle
        // at x 20..24 around y 6, its line runs on from x 24 to 60 at y 6 (2 pixels wide).
        final Color track = Color.GREEN;
        final ItemGroup loop = fake(ItemGroup.class, Map.of());
        final LoopRegionPainter painter =
                new LoopRegionPainter(context, lane, lane, null, new LongRectangle(0, 0, 100, 40), false);
        painter.drawBatch(null, loop, fake(BarLaneElement.class, Map.of("getColor", track)), 2, 0, 0, 0, 4, 0, 0,
                false, false, false, false, false, false);

        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        final int red = one.toArgb(Color.RED);
        // The marker is filled in the track colour's pale tint (RGBA: more green than red).
        final int marker = pixel(21, 6);
        assertTrue(((marker >>> 16) & 0xff) > (marker >>> 24) + 40);
        // The line, over the second note too, is one darker shade of the track colour.
        final int line = pixel(40, 6);
        assertEquals(line, pixel(55, 6));
        assertTrue(((line >>> 16) & 0xff) > (line >>> 24) && ((line >>> 16) & 0xff) < ((marker >>> 16) & 0xff));
        // The notes below the line and left of the marker keep their colour; nothing is painted
        // between the notes below the line or right of the loop's end.
        assertEquals(red, pixel(15, 6));
        assertEquals(red, pixel(55, 20));
        assertEquals(0, pixel(40, 20));
        assertEquals(0, pixel(70, 6));
    }

    @Test
    void paintsAColouredRegionMixedWithTheLaneSwatch() {
        final Color red = Color.fromRgb(254, 0, 1);
        lane.swatch = ColorSwatch.createAbsolute("lane", red);
        final ColoredRegionRenderer region = new ColoredRegionRenderer(
                context, lane, lane, null, new LongRectangle(0, 0, 100, 40), Color.BLUE, false);
        // A skipped item draws nothing.
        region.drawItems(null, null, clip, 2, 0, 0, 0, 4, 0, 0, false, false, false, false, true, true);
        assertEquals(0, pixel(40, 20));
        // The clip over beats 2..6 (x 20..60), 3 pixels down: blue and the swatch's red, evenly
        // mixed, outlined in the blue darkened.
        final ItemFilter shown = fake(ItemFilter.class, Map.of("accepts", true));
        region.drawItems(null, shown, clip, 2, 0, 0, 0, 4, 0, 0, false, false, false, false, false, false);
        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        assertEquals(one.toArgb(Color.BLUE.mix(red, 0.5f)), pixel(40, 20));
        assertEquals(one.toArgb(Color.BLUE.shiftHsv(0, 0, -0.12f)), pixel(20, 20));
        assertEquals(0, pixel(40, 1));
        assertEquals(0, pixel(70, 20));
    }

    @Test
    void paintsARegionWithoutAFilter() {
        // The clip over beats 2..6 (x 20..60) in a row from y 3, 34 high, drawn with no filter.
        final AbstractRegionRenderer region = new AbstractRegionRenderer(
                context, lane, lane, null, new LongRectangle(0, 0, 100, 40), 3L, 34) { };
        region.drawItems(null, null, clip, 2, 0, 0, 0, 4, 0, 0, false, false, false, false, false, false);
        assertNotEquals(0, pixel(40, 20));
        assertEquals(0, pixel(70, 20));
    }

    @Test
    void collectsTheClipsARegionMeets() {
        // A clip over beats 2..6 (x 20..60), hit-tested by the loop region painter's bounds.
        final ItemGroup loop = fake(ItemGroup.class, Map.of("createHit", "loop"));
        final LoopRegionPainter painter =
                new LoopRegionPainter(context, lane, lane, null, new LongRectangle(0, 0, 100, 40), false);
        final BarLaneElement track = fake(BarLaneElement.class, Map.of());
        final HitCollector inside = new HitCollector(painter, new Region(new DoubleRectangle(50, 0, 5, 40)));
        final HitCollector outside = new HitCollector(painter, new Region(new DoubleRectangle(65, 0, 5, 40)));
        for (final HitCollector collector : List.of(inside, outside)) {
            collector.drawBatch(null, loop, track, 2, 4, 0, 0, 4, 0, 0, false, false, false, false, false, false);
            collector.drawBatch(null, null, track, 2, 4, 0, 0, 4, 0, 0, false, false, false, false, false, false);
        }
        assertEquals(Set.of("loop"), inside.getCollectedHits());
        assertTrue(outside.getCollectedHits().isEmpty());
    }

    @Test
    void paintsAMarkerAsATriangleWithADashedLine() {
        lane.widgetTheme = new WidgetTheme(null, null, null, new Palette(ColorSwatch.createAbsolute("bg", Color.BLACK)));
        final TriangleMarkerRenderer renderer =
                new TriangleMarkerRenderer(context, lane, lane, null, new LongRectangle(0, 0, 100, 40));
        renderer.setMarkerColor(Color.RED);
        // A marker at beat 5 ends at x 50: its triangle spans x 41..50 over 15 pixels, its line
        // runs down x 50.
        renderer.visitDrawable(fake(DrawableItem.class, Map.of(), MarkerModel.class), 5, null);
        final int shade = context.createPixelBuffer(0, 0, 1, 1).toArgb(Color.RED.shiftHsv(0, 0, -0.4f));
        // Inside the triangle: the marker colour darkened; above its slanted edge: nothing.
        assertEquals(shade, pixel(44, 7));
        assertEquals(0, pixel(46, 2));
        // The line is dashed one on, one off, in a grey lighter than the black background.
        final int line = pixel(50, 1);
        assertTrue((line >>> 24) > 0 && (line >>> 24) == ((line >>> 16) & 0xff) && line == pixel(50, 3));
        assertEquals(0, pixel(50, 2));

        // A hard marker at beat 7 with no filter, 20 high, takes the element's colour: a right
        // triangle from (70.5, 0) to (90.5, 0) and (70.5, 20).
        new ShapeMarkerRenderer(context, lane, lane, fake(LaneTheme.class, Map.of()), new LongRectangle(0, 0, 100, 40),
                0, 0, 20).drawMarker(fake(HitContext.class, Map.of()), notes, null,
                fake(LaneElement.class, Map.of("getColor", Color.RED)), 7, 0, 0, 0, false, false, true);
        assertNotEquals(0, pixel(73, 3));
        assertEquals(0, pixel(88, 18));
    }

    @Test
    void paintsAnEventBodyAndTheOverlayGridOverIt() {
        // An element over beats 2..4 (x 20..40) in a lane theme with a grid: a line at beat 3.
        final LaneTheme theme = fake(LaneTheme.class, Map.of("getGridSpec", new GridSpec(4, 1, 4, 4, new byte[0])));
        final LaneElement element = fake(LaneElement.class, Map.of("getColor", Color.RED));
        final LongRectangle bounds = new LongRectangle(0, 0, 100, 40);
        new SimpleEventRenderer(context, lane, lane, theme, bounds).visitElement(element, 2, 4, 0, false);
        final int red = context.createPixelBuffer(0, 0, 1, 1).toArgb(Color.RED);
        assertEquals(red, pixel(25, 20));
        assertEquals(red, pixel(39, 39));
        assertNotEquals(red, pixel(30, 20));
        assertEquals(0, pixel(45, 20));
        // The overlay draws only the grid line, over an empty lane further right (beats 6..8).
        new OverlayPainter(context, lane, lane, theme, bounds).visitElement(element, 6, 8, 0, false);
        assertEquals(pixel(30, 20), pixel(70, 20));
        assertEquals(0, pixel(65, 20));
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

    @Test
    void hitTestsLoopLeadInBeforeClipStart() {
        // A clip at beat 4 whose loop starts 2 beats early: its lead-in covers beats 2..4 (x 20..40).
        final ItemFilter source = fake(ItemFilter.class, Map.of("getLength", 4.0));
        final ItemFilter slot = fake(ItemFilter.class, Map.of("isItem", true, "getLoopStart", -2.0,
                "getSource", source));
        final LoopEdgeHitArea loop =
                new LoopEdgeHitArea(context, lane, lane, null, new LongRectangle(0, 0, 100, 40), 0, 40, null);

        assertTrue(loop.containsPoint(slot, null, clip, 4, 8, 0, 0, new DoublePoint(30, 10)));
        assertFalse(loop.containsPoint(slot, null, clip, 4, 8, 0, 0, new DoublePoint(45, 10)));
        assertFalse(loop.containsPoint(slot, null, clip, 4, 8, 0, 0, new DoublePoint(15, 10)));
        // With snapping to the start only, the left half (20..30) hits.
        loop.setSnap(true, false);
        assertTrue(loop.containsPoint(slot, null, clip, 4, 8, 0, 0, new DoublePoint(25, 10)));
        assertFalse(loop.containsPoint(slot, null, clip, 4, 8, 0, 0, new DoublePoint(35, 10)));
        // A loop that starts inside the clip has no lead-in.
        final ItemFilter inside = fake(ItemFilter.class, Map.of("isItem", true, "getLoopStart", 1.0,
                "getSource", source));
        assertFalse(loop.containsPoint(inside, null, clip, 4, 8, 0, 0, new DoublePoint(30, 10)));
    }

    @Test
    void findsClipContentAndTimeOffsetUnderThePointer() {
        // A clip over beats 0..8 on a layer whose owner starts at beat 2, 4 beats a bar: the
        // pointer time 10 is bar 2, less the layer height 1, plus the track height 3: offset 4.
        final LaneNode owner = fake(LaneNode.class, Map.of("getStart", 2.0));
        final SourceProvider layer = fake(SourceProvider.class, Map.of("getOwner", owner, "getTimeScale", 4.0,
                "getHeight", 1.0, "getTrackHeight", 3.0), PaintContext.class);
        final HitResult note = fake(HitResult.class, Map.of());
        final TimedItem clip = fake(TimedItem.class, Map.of("getEnd", 8.0, "findAt", note));
        final HitSettings tenPixelsABeat = time -> time * 10;

        final OffsetCalculator hit = new OffsetCalculator(new DoublePoint(30, 5), 10, tenPixelsABeat, 0, false, 0.5);
        hit.updateHit(clip, layer, null, 0, 20);
        assertTrue(hit.isHit());
        assertEquals(4.0, hit.computeDistance(clip, layer));
        assertSame(note, hit.getResult());

        final OffsetCalculator miss = new OffsetCalculator(new DoublePoint(85, 5), 10, tenPixelsABeat, 0, false, 0.5);
        miss.updateHit(clip, layer, null, 0, 20);
        assertFalse(miss.isHit());
        assertNull(miss.getResult());
    }

    @Test
    void paintsTheSelectionRangeInTheStyleOfItsState() {
        // A selection over positions 2..5 (x 20..50): filled in the style of its state.
        lane.selectedRange = new SelectionShape() {
            public double getStart() { return 2; }
            public double getEnd() { return 5; }
        };
        final com.drarovan.flt.widget.theme.MarkerStyle selected = new com.drarovan.flt.widget.theme.MarkerStyle(ColorSwatch.createAbsolute("line", Color.WHITE),
                ColorSwatch.createAbsolute("fill", Color.RED));
        final com.drarovan.flt.widget.theme.MarkerStyle outline = new com.drarovan.flt.widget.theme.MarkerStyle(ColorSwatch.createAbsolute("line", Color.WHITE),
                ColorSwatch.createAbsolute("fill", Color.BLACK));
        lane.markers = new MarkerTheme(selected, null, null, outline, null);
        final SelectionPainter painter = new SelectionPainter(lane, lane, lane);
        final int red = context.createPixelBuffer(0, 0, 1, 1).toArgb(Color.RED);

        // Not selected: neither the outline nor an unfocused clip's style is drawn.
        lane.focus = FocusState.UNFOCUSED;
        painter.paint(context);
        painter.paintSelection(context);
        assertEquals(0, pixel(35, 20));

        lane.selection = SelectionState.SELECTED;
        lane.focus = FocusState.FOCUSED;
        painter.paintSelection(context);
        assertEquals(red, pixel(35, 20));
        assertEquals(0, pixel(15, 20));
        assertEquals(0, pixel(60, 20));
        // The edge lines are drawn over the fill.
        assertNotEquals(red, pixel(50, 20));
        // With outlines suppressed the selected range gets no outline.
        lane.outlineSuppressed = true;
        painter.paint(context);
        assertEquals(red, pixel(35, 20));
        lane.outlineSuppressed = false;
        painter.paint(context);
        assertEquals(context.createPixelBuffer(0, 0, 1, 1).toArgb(Color.BLACK), pixel(35, 20));
    }

    @Test
    void paintsAnEventBlockInsideItsRange() {
        // An item 3 beats long at beat 2 covers x 20..50; its block is inset 3 pixels at the sides
        // and 2 at the top and bottom.
        final ItemBounds item = () -> 3;
        final GradientBlockPainter painter = new GradientBlockPainter(context, () -> Color.RED, lane, lane, null,
                new LongRectangle(0, 0, 100, 40));
        painter.paintEvent(item, 2, false);

        assertNotEquals(0, pixel(24, 3));
        assertNotEquals(0, pixel(46, 36));
        assertEquals(0, pixel(22, 20));
        assertEquals(0, pixel(47, 20));
        assertEquals(0, pixel(35, 1));
        assertEquals(0, pixel(35, 38));
        // Top to bottom the block darkens.
        assertNotEquals(pixel(35, 3), pixel(35, 36));
        // An item too narrow for its insets draws nothing.
        painter.paintEvent((ItemBounds) () -> 0.5, 7, false);
        assertEquals(0, pixel(72, 20));
    }

    @Test
    void paintsAMarkersRangeInTheFrameStyleOfTheWidgetTheme() {
        // The marker covers positions 2..5 (x 20..50): filled red, edged white, nothing outside.
        lane.widgetTheme = new WidgetTheme(new FrameStyle(ColorSwatch.createAbsolute("line", Color.WHITE),
                ColorSwatch.createAbsolute("fill", Color.RED)), null, null);
        final MarkerModel marker = () -> new SelectionShape() {
            public double getStart() { return 2; }
            public double getEnd() { return 5; }
        };
        new ThemedWidgetPainter(lane, marker, lane).paint(context);

        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        assertEquals(one.toArgb(Color.RED), pixel(35, 20));
        assertNotEquals(one.toArgb(Color.RED), pixel(50, 20));
        assertEquals(0, pixel(15, 20));
        assertEquals(0, pixel(60, 20));
    }

    @Test
    void paintsMeasureLinesOfTheGridTheFirstOfFourInTheNormalColour() {
        // 4/4, four grid steps a measure, one step a position: measure lines at positions 0, 4, 8
        // (x 0, 40, 80); in measure grid mode only every fourth measure line takes the normal colour.
        lane.grid = new GridSpec(4, 1, 4, 4, new byte[0]);
        lane.viewport = new Viewport(0, 10, 10, new MeterSpec(4, BeatUnit.QUARTER), GridLevel.MEASURE, 1);
        new GridLinePainter(lane).paintGrid(context, 0, 10, new LongRectangle(0, 0, 100, 40));

        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        assertEquals(one.toArgb(Color.RED), pixel(0, 20));
        assertEquals(one.toArgb(Color.BLUE), pixel(40, 20));
        assertEquals(one.toArgb(Color.BLUE), pixel(80, 20));
        assertEquals(0, pixel(20, 20));
        assertEquals(0, pixel(41, 20));
    }

    @Test
    void paintsGridLinesDownToTheBottomOfALaneBelowAnother() {
        // The same grid in the lower half of the bitmap: the measure line at x 40 runs from y 20
        // to the bottom.
        lane.grid = new GridSpec(4, 1, 4, 4, new byte[0]);
        lane.viewport = new Viewport(0, 10, 10, new MeterSpec(4, BeatUnit.QUARTER), GridLevel.MEASURE, 1);
        new GridLinePainter(lane).paintGrid(context, 0, 10, new LongRectangle(0, 20, 100, 20));

        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        assertEquals(one.toArgb(Color.BLUE), pixel(40, 30));
        assertEquals(one.toArgb(Color.BLUE), pixel(40, 39));
        assertEquals(0, pixel(40, 10));
    }

    @Test
    void paintsAnEventAsAnOutlinedRectangleInTheThemesEventStyle() {
        // An event 3 long at position 2 covers x 20..50: outlined white from x 20, filled red inside,
        // one pixel free at the top.
        lane.widgetTheme = new WidgetTheme(null, null, new EventTheme(new EventStyle(
                ColorSwatch.createAbsolute("outline", Color.WHITE), ColorSwatch.createAbsolute("fill", Color.RED)), null));
        final ItemLayout event = fake(ItemLayout.class, Map.of("getLength", 3.0), ItemBounds.class);
        new RectangleEventRenderer(context, lane, lane, null, new LongRectangle(0, 0, 100, 40)).paintEvent(event, 2, null);

        final PixelBuffer one = context.createPixelBuffer(0, 0, 1, 1);
        assertEquals(one.toArgb(Color.RED), pixel(35, 20));
        assertEquals(one.toArgb(Color.WHITE), pixel(20, 20));
        assertEquals(0, pixel(35, 0));
        assertEquals(0, pixel(19, 20));
        assertEquals(0, pixel(55, 20));
    }

    @Test
    void paintsAClipDarkerOutsideTheLaneSpanAndHoveredInItsOwnColour() {
        // The lane's span starts at beat 3 (x 30); a clip over beats 1..5 (x 10..50).
        lane.startTime = 3;
        lane.widgetTheme = new WidgetTheme(null, null, null, new Palette(ColorSwatch.createAbsolute("base", Color.WHITE)));
        final EdgeSegmentPainter painter = new EdgeSegmentPainter(context, lane, lane, null, new LongRectangle(0, 0, 100, 40));
        painter.visitElement(clip, 1, 5, 0, false);
        assertEquals(0, pixel(60, 20));
        final int outer = pixel(20, 20);
        final int inner = pixel(40, 20);
        painter.setHovered(clip);
        painter.visitElement(clip, 1, 5, 0, false);
        final int hovered = pixel(40, 20);
        // The same colours filled by hand at x 90..100.
        final Color faded = FadeHelper.baseFade(lane, Color.RED, false, false);
        for (final Object[] expected : new Object[][] {{faded.mix(Color.BLACK, 0.1f), outer}, {faded, inner},
                {Color.RED, hovered}}) {
            context.setColor((Color) expected[0]);
            context.fillRect(90, 0, 10, 40);
            assertEquals(expected[1], pixel(95, 20));
        }
    }

    @Test
    void paintsBevelledBodiesInTheirBand() {
        // A band 10..30 high; an element over beats 1..5 (x 10..50): its body inset 2 pixels.
        final LaneTheme theme = fake(LaneTheme.class, Map.of());
        final TimedItem item = fake(TimedItem.class, Map.of("getStart", 1.0, "getEnd", 5.0,
                "getParentOfType", fake(ColoredItem.class, Map.of("getColor", Color.RED))));
        final BevelRenderer bevel =
                new BevelRenderer(context, lane, lane, theme, new LongRectangle(0, 0, 100, 40), 10, 20, item);
        bevel.visitElement(fake(LaneElement.class, Map.of("getColor", Color.RED)), 1, 5, 0, false);
        assertEquals(argb(Color.RED.mix(Color.DARK_GRAY, 0.4f)), pixel(30, 20));
        assertEquals(0, pixel(30, 5));
        assertEquals(0, pixel(30, 35));
        assertEquals(0, pixel(5, 20));
        // The bevel of the timed item: hatched 3.5 pixels inside its span (x 13.5..46.5), in the band.
        final int body = pixel(30, 20);
        final int edge = pixel(12, 20);
        bevel.paintBevel(item, 1, false);
        assertNotEquals(body, pixel(30, 20));
        assertEquals(edge, pixel(12, 20));
        assertEquals(0, pixel(30, 5));
    }

    @Test
    void drawsTheSourceNameLabelClippedToItsBar() {
        // A bar over beats 2..8 (x 20..80), 20 high; the name starts 7 pixels in and stops 5 short.
        lane.theme = fake(LaneTheme.class, Map.of("getPalette",
                new Palette(ColorSwatch.createAbsolute("bg", Color.BLACK), ColorSwatch.createAbsolute("line", Color.BLUE))));
        final Java2DGraphicsFactory factory = new Java2DGraphicsFactory();
        lane.settings = fake(LaneSettings.class, Map.of("getFontSettings", fake(FontSettings.class,
                Map.of("getLabelFont", new FontSpec(factory.getDefaultFontFace(), 12)))));
        lane.fonts = new FontCache(factory);
        final ItemFilter filter = fake(ItemFilter.class, Map.of());
        final PixelBuffer[] painted = new PixelBuffer[2];
        for (final int named : new int[] {0, 1}) {
            final Context bar = new Java2DBitmap(100, 40, PixelFormat.ARGB32).createContext();
            final ItemModel model = fake(ItemModel.class, named == 0 ? Map.of() : Map.of("getDocumentItem",
                    fake(DocumentItem.class, Map.of("getSource", new File("/samples/a-rather-long-sample-name.wav")))));
            new NameLabelPainter(bar, lane, lane, null, new LongRectangle(0, 0, 100, 40), 0, 20)
                    .drawItems(model, filter, clip, 2, 0, 0, 0, 6, 0, 0, false, false, false, false, false, false);
            painted[named] = bar.createPixelBuffer(0, 0, 100, 40);
        }
        // The bar alone: over x 20..80, 20 high; the name adds to it only between x 27 and 75.
        final PixelBuffer bare = painted[0];
        assertNotEquals(0, bare.getPixels().get(bare.getIndex(50, 5)));
        assertEquals(0, bare.getPixels().get(bare.getIndex(50, 30)));
        assertEquals(0, bare.getPixels().get(bare.getIndex(10, 5)));
        boolean written = false;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 40; y++) {
                final boolean differs = bare.getPixels().get(bare.getIndex(x, y))
                        != painted[1].getPixels().get(painted[1].getIndex(x, y));
                assertTrue(!differs || x >= 27 && x < 75 && y < 20, x + "," + y);
                written |= differs;
            }
        }
        assertTrue(written);
    }

    /** A value lane over the clip (beats 0..10): the values of its points, mapped as they are. */
    private LaneAdapter values(final double max, final double... points) {
        final List<ValuePoint> list = new java.util.ArrayList<>();
        for (int i = 0; i < points.length; i += 2) {
            final double time = points[i];
            final double value = points[i + 1];
            list.add(new ValuePoint() {
                public double getTime() { return time; }
                public double getValue(final ValueMapping mapping) { return value; }
            });
        }
        final ValueMapping identity = value -> value;
        return fake(LaneAdapter.class, Map.of("getPoints", list, "getValueMapping", identity,
                "getClipRange", fake(ClipRange.class, Map.of("getMin", 0.0, "getMax", max))));
    }

    @Test
    void paintsAToggleLanesOnStretchesOnly() {
        // On from beat 0, off at 3, on again at 6: blocks over x 0..30 and 60..100.
        final ToggleLaneRenderer toggle = new ToggleLaneRenderer(context, lane, lane,
                fake(LaneVisualizer.class, Map.of()), fake(LaneTheme.class, Map.of()),
                new LongRectangle(0, 0, 100, 40), false, values(1, 0, 1, 3, 0, 6, 1), 100, 0);
        toggle.drawItems(notes, null, clip, 0, 10, 0, 10, 0, 40, 0, false, false, false, false, false, false);
        final int fill = argb(Color.fromHsLuminance(Color.RED.getHue(), Color.RED.getSaturation() * 0.6f, 0.4f));
        assertEquals(fill, pixel(15, 20));
        assertEquals(fill, pixel(80, 20));
        assertEquals(0, pixel(45, 20));
    }

    @Test
    void mapsAContentLanesValuesToHeights() {
        // 1.5 of a range 0..2 lies three quarters up the 40-pixel lane: y 10, filled below.
        final ContentLaneRenderer content = new ContentLaneRenderer(context, null, lane, lane,
                fake(LaneVisualizer.class, Map.of()), fake(LaneTheme.class, Map.of()),
                new LongRectangle(0, 0, 100, 40), true, false, values(2, 0, 1.5, 10, 1.5), 100, 0);
        content.drawItems(notes, null, clip, 0, 10, 0, 10, 0, 40, 0, false, false, false, false, false, false);
        final int fill = argb(Color.fromHsLuminance(Color.RED.getHue(), Color.RED.getSaturation() * 0.6f, 0.4f));
        assertEquals(fill, pixel(50, 25));
        assertEquals(0, pixel(50, 5));
        assertNotEquals(fill, pixel(50, 10));
    }

    @Test
    void shapeWidgetFindsTheItemUnderThePointAndNothingInEmptySpace() {
        // An item over beats 1..5 (x 10..50) over the whole lane height.
        final DrawableItem item = fake(DrawableItem.class, Map.of("getStart", 1.0, "getEnd", 5.0), LaneClip.class);
        final SimpleEventRenderer renderer =
                new SimpleEventRenderer(context, lane, lane, null, new LongRectangle(0, 0, 100, 40));
        final ShapeWidget hit = new ShapeWidget(renderer, new DoublePoint(30, 20), null);
        hit.visitDrawable(item, 1, null);
        assertSame(item, hit.getValue());
        assertEquals(new DoubleRectangle(10, 0, 40, 40), hit.getBounds());
        final ShapeWidget miss = new ShapeWidget(renderer, new DoublePoint(70, 20), null);
        miss.visitDrawable(item, 1, null);
        assertNull(miss.getValue());
        assertTrue(Double.isNaN(miss.getY()));
    }
}
