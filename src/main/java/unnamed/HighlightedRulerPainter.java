/*
 * Bar renderer that draws each clip as a tinted, outlined shape whose opacity and colors follow
 * its playing, selected, hovered, blocked, disabled and highlighted state. drawItem derives an
 * alpha, a tint and a border color. Items of 3 units or less get one border-colored rectangle;
 * larger ones get a path from buildClipPath, which is stroked with the border, optionally stroked
 * again inset as a selection highlight, then filled, with decorations painted last. The static
 * tintColor is also used by LoopRegionPainter. Column positions come from the track model's
 * visible range, and the cell width used as every item's height is fixed in the constructor.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class HighlightedRulerPainter extends AbstractBarRenderer {

    /**
     * Set through setHighlighted: it lightens the accent with 30% white and cuts the border's
     * darkening from 60% to 20% black.
     */
    private boolean highlighted;
    private ColorScheme colorScheme;
    /**
     * Fixed at construction and returned by computeHeight for every candidate.
     */
    private double cellWidth;

    public HighlightedRulerPainter(final Context rt, final ClipModel trackmodel,
        final LaneContext arrangerLayout, final ColorScheme colorScheme, final LaneTheme rowLayout, final LongRectangle layoutProps) {
        super(rt, trackmodel, arrangerLayout, rowLayout, layoutProps);
        this.colorScheme = colorScheme;
        // Gap between the first two columns minus 2, rounded; e.g. columns at 11 and 31 give
        // round(20 - 2) = 18.
        cellWidth = Math.round(Math.abs(columnPosition(0) - columnPosition(1)) - 2.0);

        setInverted(false);
        // With this flag on, the translucent fill in drawItem uses half its mix amount.
        setFeatureEnabled(true);
    }

    @Override
    protected void drawItem(final Context rt, final ItemGroup clip, BarLaneElement slot, int bar,
        double barStart, double barLength, double rowStart, double rowWidth,
        double rowHeight, boolean isSelected, boolean isHovered,
        boolean isHover, boolean isPlaying, boolean blockActive, DoubleRectangle disp) {

        // A clip counts as quantized when the block is active or the clip is disabled in this
        // slot.
        final boolean isQuantized = blockActive || clip.isDisabledIn(slot);
        final boolean fillEnabled = isSelected && !compact;

        float alpha = 1.0f;
        // Playing and not blocked keeps full opacity even when the clip is disabled in the slot;
        // otherwise a blocked or disabled clip drops to 0.3.
        if (isPlaying && !blockActive) {
            alpha = 1.0f;
        } else if (isQuantized) {
            alpha = 0.3f;
        }

        // In compact mode, hovering forces 0.3 whatever the cases above chose.
        alpha = compact && isHovered ? 0.3f : alpha;

        final Color tint = tintColor(slot.getColor(), clip.getPlayProgress(), alpha);
        final Color accent = highlighted ? tint.mix(Color.WHITE, 0.3f) : tint;

        Color effectiveFill;
        if (isPlaying) {
            effectiveFill = PlayingColors.highlight(getTrackModel(), accent);
        } else {
            effectiveFill = accent;
        }

        // The border carries the same alpha as the tint, so dimmed clips get dimmed outlines too.
        final Color border = effectiveFill
            .mix(Color.BLACK, highlighted ? 0.2f : 0.6f).withAlpha(alpha);

        double diff = barStart - rowStart;
        // x and width only feed the small-item check below; the shape itself is drawn from disp.
        double x = toX(diff + rowWidth);
        double width = toX(diff + rowHeight) - x;

        double rx = disp.getX();
        double ry = disp.getY();
        double rw = disp.getWidth();
        double rh = disp.getHeight();

        // Items of 3 units or less in either direction get one border-colored rectangle and skip
        // the outline, fill and decorations.
        if (width <= 3 || rh <= 3) {
            rt.rectangle(rx, ry, rw, rh);
            rt.setColor(border);
            rt.fill();
            return;
        }

        // The path uses snapped edges, while the unsnapped rectangle b is kept for edge flags and
        // decorations.
        double x0 = CoordUtils.snap(rx);
        double y0 = CoordUtils.snap(ry);
        double x1 = CoordUtils.snap(rx + rw);
        double y1 = CoordUtils.snap(ry + rh);

        DoubleRectangle b = new DoubleRectangle(rx, ry, rw, rh);

        final boolean drawStartArrow = rowWidth > 0;
        // The end arrow is drawn only when rowHeight compares below the clip length.
        final boolean drawEndArrow = MathUtil.compare(rowHeight, clip.getLength()) < 0;
        final int flags = getEdgeFlags(b);

        DoubleRectangle fill;
        fill = new DoubleRectangle(x0, y0, x1 - x0, y1 - y0);
        buildClipPath(rt, fill, drawStartArrow, drawEndArrow, flags);

        rt.setLineWidth(1.0);
        rt.setColor(border);
        rt.stroke();

        // Selection highlight is drawn only when selected, not compact and at least 5 by 5: a
        // second outline 1 unit inside, with saturation lowered by 0.1 and value raised by 0.1.
        if (fillEnabled && rw >= 5 && rh >= 5) {
            // inset shrinks fill in place, so the 0.5 inset below stacks on it: 1.5 in total after
            // a highlight, 0.5 without one.
            fill.inset(1);
            buildClipPath(rt, fill, drawStartArrow, drawEndArrow, flags);
            rt.setLineWidth(1);
            // highlight
            rt.setColor(effectiveFill.shiftHsv(0f, -0.1f, 0.1f));
            rt.stroke();
        }

        fill.inset(0.5);

        // Opaque fill in compact mode, or when neither the selection fill nor hover applies;
        // otherwise the fill is mixed toward the border.
        if (compact || (!fillEnabled && !isHovered)) {
            buildClipPath(rt, fill, drawStartArrow, drawEndArrow, flags);
            rt.setColor(effectiveFill);
            rt.fill();
        } else {
            // Example: selected with the feature flag on mixes in 0.5 * 0.5 = 0.25 of the border;
            // hovered only mixes 0.3, or 0.15 with the flag.
            double fillAlpha = fillEnabled ? 0.5f : 0.3f;
            if (isFeatureEnabled()) {
                fillAlpha *= 0.5;
            }
            Color fillColor = effectiveFill.mix(border, (float) fillAlpha);

            buildClipPath(rt, fill, drawStartArrow, drawEndArrow, flags);
            rt.setColor(fillColor);
            rt.fill();
        }

        // Same values as x and x + width above, recomputed for the decorations.
        double clipTo = toX(diff + rowWidth);
        double loopTo = toX(diff + rowHeight);

        paintClipDecorations(rt, clip, b, clipTo, y1, loopTo, isHovered, alpha, effectiveFill, drawStartArrow, flags);

    }

    /**
     * Mixes a less saturated, darker variant of the track color toward a more saturated, brighter
     * one by progress, then replaces the alpha; LoopRegionPainter also calls it.
     */
    public static Color tintColor(Color trackColor, double progress,
        float alpha) {
        final Color baseColor = trackColor.shiftHsv(0f, 0.1f, 0.5f);
        final Color accentColor = trackColor.shiftHsv(0f, -0.7f, -0.1f);
        final Color accent = accentColor.mix(baseColor, (float) progress);
        return new Color(accent.getRed(), accent.getGreen(), accent.getBlue(),
            alpha);
    }

    /**
     * Maps unit index n to the x of position n + 1 in the model's visible range at the current
     * scale, plus 1, so index 0 gives the position of unit 1.
     */
    public final double columnPosition(final int nthLegthUnit) {
        final ClipModel model = getTrackModel();
        return CoordUtils.positionToX(
            (double) (nthLegthUnit + 1),
            model.getWidth(),
            model.getVisibleStart(),
            model.getVisibleLength(),
            getScale()
        ) + 1;
    }

    @Override
    protected double computeDrawValue(final Object candidate, final double scale,
        final PaintContext view, final DrawContext range) {
        // The candidate's index picks the column, so the draw value is that column's x.
        final int rowPaintingIndex = getIndex(candidate);
        return columnPosition(rowPaintingIndex);
    }

    @Override
    protected double computeHeight(final Object candidate, final double scale) {
        return cellWidth;
    }

    /**
     * Narrows the base view to ClipModel; getView below returns the same object with this type.
     */
    public ClipModel getTrackModel() {
        return (ClipModel) super.getView();
    }

    public void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public ClipModel getView() {
        return getTrackModel();
    }
}
