/*
 * Overlay whose dimmed and overlay colors fade toward the view's background swatch while the given
 * layer window is inactive. Each override starts from the superclass color, or from black for
 * dimmed beat colors, and mixes it toward the background resolved from the current view with
 * factor 0.6; an active window leaves the colors unchanged.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

/**
 * Clip lane overlay that dims its colors while its layer window is inactive.
 */
public class DimmableOverlay extends ClipLaneOverlay {

    private final LayerWindow layerWindow;

    public DimmableOverlay(final Context m, final LayerWindow layerWindow, final OverlayView c,
            final LaneContext data, final LaneSection section, final LaneTheme th,
            final LongRectangle range, final OverlayContent content) {
        super(m, c, data, section, th, range, content, 0, (int) c.getHeight());
        this.layerWindow = layerWindow;
    }

    @Override
    public Color getDimmedColor(final boolean beat, final boolean evalon, final PaintContext paintContext,
            final DrawContext drawContext) {
        // Beat colors bypass the superclass and start from black, so when the window is inactive
        // they become a mix of black and the background.
        Color dimmed = beat ? Color.BLACK : super.getDimmedColor(beat, evalon, paintContext, drawContext);
        if (!layerWindow.isActive()) {
            final ClipModel view = getView();
            final Color background2 = view.getBackgroundSwatch().resolveColorFromContext(view);
            dimmed = dimmed.mix(background2, 0.6f);
        }
        return dimmed;
    }

    @Override
    public Color getOverlayColor(final boolean beat, final boolean hitClip, final PaintContext paintContext,
            final DrawContext drawContext) {
        Color c = super.getOverlayColor(beat, hitClip, paintContext, drawContext);
        if (!layerWindow.isActive()) {
            final ClipModel view = getView();
            final Color overlay = view.getBackgroundSwatch().resolveColorFromContext(view);
            c = c.mix(overlay, 0.6f);
        }
        return c;
    }
}
