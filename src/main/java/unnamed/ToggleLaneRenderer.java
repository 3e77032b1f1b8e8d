package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.graphics.Context;

/**
 * Picks toggle-lane colours by host type. An InvertedLane host gets white fill and outline. A
 * ThemedLane uses the theme's lane colour, a highlighted fill is black, and other cases derive a
 * muted colour from the channel. Strokes reuse the fill when flat, defer to the base class for
 * inverted lanes, and otherwise use the theme colour or the channel colour lightened 40% toward
 * white.
 */
public class ToggleLaneRenderer extends AbstractToggleLaneRenderer {

    public ToggleLaneRenderer(final Context ctx, final ClipModel clipModel,
                              final LaneContext laneContext, final LaneVisualizer visualizer, final LaneTheme theme, final LongRectangle span,
                              final boolean showIO4Overlay, final LaneAdapter adapter,
                              final long contentLenTicks, final int pixelsPerOctave) {
        super(ctx, clipModel, laneContext, visualizer, theme, span, adapter, contentLenTicks, pixelsPerOctave);
        // Whether the overlay is shown is fixed from the constructor argument.
        setOverlayVisible(showIO4Overlay);
    }

    @Override
    protected boolean isSolid() {
        return true;
    }

    @Override
    public Color getFillColor(final boolean hiLite, final boolean isPrePost,
                     final PaintContext fld, final DrawContext channel) {
        if(getHost() instanceof InvertedLane){
            return Color.WHITE;
        }
        final boolean pEl = getSelection().isSelected(fld);
        final Color ch;
        if (getHost() instanceof ThemedLane) {
            ch = ((Theme) getHost().getTheme()).getPalette()
                    .getLaneColor().resolveColorFromContext(getHost());
        } else if (hiLite){
            ch = Color.BLACK;
        }else {
            // A missing channel falls back to grey. Saturation is cut to 60%, and luminance is 0.2
            // when selected or 0.4 otherwise.
            final Color chCol = channel != null ? channel.getColor() : Color.GRAY;
            ch = Color.fromHsLuminance(chCol.getHue(), chCol.getSaturation() * 0.6f, pEl ? 0.2f : 0.4f);
        }
        return ch;
    }

    @Override
    public Color getOutlineColor(final Color orig) {
        if(getHost() instanceof InvertedLane){
            return Color.WHITE;
        }
        return super.getBorderColor(orig);
    }

    @Override
    public Color getStrokeColor(final boolean selected, final boolean enabled,
                     final PaintContext fld, final DrawContext channel) {
        if(isFlat()){
            // selected and enabled are passed in the hiLite and isPrePost places.
            return getFillColor(selected,enabled,fld,channel);
        }
        if(getHost() instanceof InvertedLane){
            return super.getStrokeColor(selected,enabled,fld,channel);
        }
        getSelection().isSelected(fld);
        final Color ch;
        if (getHost() instanceof ThemedLane) {
            ch = ((Theme) getHost().getTheme()).getPalette()
                    .getLaneColor().resolveColorFromContext(getHost());
        } else {
            // Without a channel the stroke is grey.
            ch = channel != null ? channel.getColor().mix(Color.WHITE,0.4f) : Color.GRAY;
        }
        return ch;
    }
}
