package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Paints the clips of a lane as blocks in their own colour: lighter when selected, and dimmed
 * beyond the lane's content.
 */
public class ClipLaneRenderer extends BaseLaneRenderer {
    private final boolean paintBackground;

    public ClipLaneRenderer(final Context graphics, final ClipModel view, final LaneContext timeline,
            final LaneSection section, final LaneTheme theme, final LongRectangle bounds, final boolean selectable,
            final List hitData, final boolean paintBackground, final ViewTheme viewTheme, final long top,
            final int height) {
        super(graphics, view, timeline, section, theme, bounds, selectable, hitData, top, height);
        this.paintBackground = paintBackground;
    }

    /**
     * Paints nothing when the renderer was made without background painting.
     */
    @Override
    public void visitElement(final LaneElement element, final double start, final double end, final double originY,
            final boolean selected) {
        // With background painting off, none of the base visit runs.
        if (paintBackground) {
            super.visitElement(element, start, end, originY, selected);
        }
    }

    @Override
    public Color getBackgroundColor(final boolean selected, final boolean outside, final PaintContext paintContext,
            final DrawContext drawContext) {
        // Parts outside the content take the dimmed colour at non-beat level, a 0.6 mix toward
        // black.
        if (outside) {
            return getDimmedColor(false, selected, paintContext, drawContext);
        }
        // Without a draw context, grey is used as the clip colour.
        final Color color = drawContext != null ? drawContext.getColor() : Color.GRAY;
        // Selection mixes 20% white into the clip colour.
        return selected ? color.mix(Color.WHITE, 0.2f) : color;
    }

    /**
     * The clip colour darkened: at beat level (the finest grid lines) by half, else by 0.6.
     */
    public Color getDimmedColor(final boolean beatLevel, final boolean hitClip, final PaintContext paintContext,
            final DrawContext drawContext) {
        final Color color = drawContext != null ? drawContext.getColor() : Color.GRAY;
        // The weight is the share of black: 0.5 at beat level, 0.6 otherwise, so off-beat parts
        // come out darker.
        return color.mix(Color.BLACK, beatLevel ? 0.5f : 0.6f);
    }
}
