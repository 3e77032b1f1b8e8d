/*
 * Lane renderer that is always filled and solid. Its line width doubles for selected items. The
 * fill takes the theme's lane colour when the host is a ThemedLane, otherwise a muted colour from
 * the channel's hue. Each point's y comes from its value through the lane's ValueMapping, rounded.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.graphics.Context;

public class ContentLaneRenderer extends AbstractContentLaneRenderer {

    public ContentLaneRenderer(final Context ctx, final ValueMapping vam, final ClipModel coordinateMapper,
                               final LaneContext laneContext, final LaneVisualizer visualizer, final LaneTheme theme, final LongRectangle span,
                               final boolean automationLane, final boolean skipAutomationValues,
                               final LaneAdapter adapter, final long contentLenTicks, final int pixelsPerOctave) {
        super(ctx, coordinateMapper, laneContext, visualizer, theme, span, skipAutomationValues, adapter,
                contentLenTicks, pixelsPerOctave);
        setAutomationLane(automationLane);
    }

    @Override
    public boolean isFilled() {
        return true;
    }

    @Override
    protected boolean isSolid() {
        return true;
    }

    @Override
    protected void applyLineStyle(final Context ctx, final PaintContext fld, final DrawContext channel) {
        final boolean pEl = isSelected(fld);
        // A scale of 1.5 gives 6 for a selected item and 3 otherwise.
        final float lineWidth = (float) getScale() * (pEl ? 4 : 2);
        ctx.setLineWidth(lineWidth);
    }

    @Override
    public Color getFillColor(final boolean hiLite, final boolean isPrePost, final PaintContext fld,
                     final DrawContext channel) {
        final boolean pEl = isSelected(fld);
        final Color col;
        if (getHost() instanceof ThemedLane) {
            final Color laneColor = ((Theme) getHost().getTheme()).getPalette()
                    .getLaneColor().resolveColorFromContext(getHost());
            // A translucent painter fills at 20% alpha so lanes beneath stay visible; otherwise
            // the lane colour is darkened by 20%.
            if (isTranslucent()) {
                col = laneColor.scaleAlpha(0.2f);
            } else {
                col = laneColor.mix(Color.BLACK, 0.2f);
            }
        } else {
            final Color chCol = channel != null ? channel.getColor() : Color.GRAY;
            // A missing channel falls back to grey. Saturation is cut to 60%, and luminance is 0.2
            // when selected or 0.4 otherwise.
            col = Color.fromHsLuminance(chCol.getHue(), chCol.getSaturation() * 0.6f, pEl ? 0.2f : 0.4f);
        }
        return col;
    }

    @Override
    protected double computeDrawValue(final Object comp, final double itemPos, final PaintContext fld,
                         final DrawContext channel) {
        final ValuePoint point = (ValuePoint) comp;
        final ClipRange clip = getClipRange();
        final ValueMapping vam = getValueMapping();
        // Needs a value mapping; the point's value is converted through it to a y in the clip
        // range.
        assert Asserts.check(vam != null);
        return CoordUtils.round(valueToY(point.getValue(vam), clip, null, vam));
    }
}
