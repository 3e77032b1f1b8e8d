/*
 * Draws the ruler's grid as vertical lines rising from the bottom of the timeline, with the length
 * showing the level: 15 pixels for measure ticks, 7 for level lines, 3 for beats, and 1 for ticks
 * and fixed positions. Each draw hook converts its position with toPixels and calls paintGridLine,
 * which snaps it and strokes only inside the visible range. paintLabel adds text after a line when
 * the zoom leaves room: beats need 16 pixels and ticks 128, while measure labels are always on.
 */
package unnamed;

import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.Context;
import com.drarovan.graphics.FontExtents;
import com.drarovan.graphics.TextExtents;

/**
 * Concrete painter for the clip lane grid lines.
 */
public class GridLinesPainter extends GridLinePainter {

    public GridLinesPainter(final ClipModel clip) {
        super(clip);
    }

    @Override
    protected void drawTickLine(final Context context, final double measureLevel, final Rect range,
            final boolean submeasure) {
        final Color color = getColor(!submeasure);
        final double linePos = toPixels(measureLevel);
        paintGridLine(context, color, linePos, 15, range);

        if (shouldShowMeasures()) {
            // Measure lines are labelled at beat precision when beats fit, otherwise at measure
            // precision.
            paintLabel(context, measureLevel,
                    shouldShowBeats() ? GridLevel.BEAT : GridLevel.MEASURE, range);
        }
    }

    @Override
    protected void drawLevelLine(final Context context, final double measureLevel, final Rect range) {
        final Color color = getColor(getViewport().getGridLevel() == GridLevel.SUBMEASURE);
        final double linePos = toPixels(measureLevel);
        paintGridLine(context, color, linePos, 7, range);

        if (shouldShowBeats()) {
            paintLabel(context, measureLevel, GridLevel.BEAT, range);
        }
    }

    private void paintLabel(final Context context, final double measure, final GridLevel level,
            final Rect range) {
        final ClipModel view = getTimeline();
        context.showTextLayout(view.getLabelFont());
        final String textBeat = BeatFormatter.format(this.getGridSpec(), measure, level);
        final Color labelColor = getWidgetTheme().getLabelColor().resolveColorFromContext(view);
        final TextExtents measureTextExtents = context.getTextExtents(textBeat);
        final FontExtents fontExtents = context.getFontExtents();
        // The baseline sits one font descent above the bottom so descenders stay inside the view.
        final double textY = view.getHeight() - fontExtents.getDescent();
        // The label starts 3.5 pixels right of the snapped line.
        final double textX = CoordUtils.snap(toPixels(measure)) + 3.5;
        // Only labels whose right edge lies left of the visible range are skipped; a label that
        // partly overlaps it is still drawn.
        if (textX + measureTextExtents.getWidth() < range.getLeft()) {
            return;
        }
        context.drawText(textX, textY, textBeat, labelColor);
    }

    protected void paintGridLine(final Context context, final Color color, final double linePos,
            final int length, final Rect range) {
        final double px = CoordUtils.snap(linePos);
        final long width = range.getWidth();
        final double minPx = range.getLeft();
        // Both ends are inclusive, e.g. left 100 and width 50 accept x from 100 to 150.
        if (px >= minPx && px <= minPx + width) {
            context.moveTo(px, getTimeline().getHeight() - length);
            context.lineTo(px, getTimeline().getHeight());
            context.setColor(color);
            context.setLineWidth(1.0);
            context.stroke();
        }
    }

    @Override
    protected void drawBeatLine(final Context context, final double beat, final Rect range) {
        final double linePos = toPixels(beat);
        paintGridLine(context, getColor(getViewport().getGridLevel() == GridLevel.BEAT), linePos, 3, range);
        if (shouldShowBeats()) {
            paintLabel(context, beat, GridLevel.BEAT, range);
        }
    }

    @Override
    protected void drawLine(final Context context, final double tick, final boolean submeasure,
            final Rect range) {
        final double x = toPixels(tick);
        paintGridLine(context, getColor(
                !submeasure || getViewport().getGridLevel() == GridLevel.TICK), x, 1, range);
        if (submeasure && shouldShowTicks()) {
            paintLabel(context, tick, GridLevel.TICK, range);
        }
    }

    @Override
    protected void drawLineAt(final Context context, final Rect range, final long length) {
        // The position skips toPixels, so it is taken to be in pixels already.
        paintGridLine(context, getColor(true), length, 1, range);
    }

    boolean shouldShowMeasures() {
        return true;
    }

    boolean shouldShowBeats() {
        final int minGridSize = 16;
        // Beats need 16 pixels for a span of 4 / denominator, e.g. 1.0 for a denominator of 4 and
        // 0.5 for 8.
        return getViewport().hasSpaceFor(4.0 / getGridSpec().getDenominator(),
                minGridSize);
    }

    boolean shouldShowTicks() {
        final int minGridSize = 128;
        return getViewport().hasSpaceForLevel(GridLevel.TICK,
                minGridSize);
    }

    protected int measureLevel(final GridSpec gridSpec) {
        return gridSpec.getMeasureLevel();
    }
}
