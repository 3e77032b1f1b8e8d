/*
 * Renders a lane background whose colour comes from the draw context: 30%-opaque black when there
 * is no draw context, otherwise the context colour mixed 40% toward black. getView returns the
 * lane's model as a BackgroundModel.
 */
package unnamed;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class BackgroundRenderer  extends BaseLaneRenderer {

    public BackgroundRenderer(Context graphics, ModelHost modelHost, ClipModel model, LaneContext laneContext, LaneTheme theme, LongRectangle geometry) {
        super(graphics, model, laneContext, null, theme, geometry, false, null, 0L, (int) model.getLength());
    }



    /**
     * Casts super.getView() rather than calling getView(), because this class's getView override
     * returns this method and would recurse.
     */
    public BackgroundModel getBackgroundModel() {
        return (BackgroundModel) super.getView();
    }

    @Override
    protected void paintBackground(Context context, PaintContext paintContext, DrawContext drawContext) {
        context.setLineWidth(2.0);
    }

    @Override
    public Color getBackgroundColor(boolean selectionState, boolean isOutside, PaintContext paintContext, DrawContext drawContext) {
        if ( drawContext == null ) {
            return new Color(0, 0, 0, 0.3f);
        }
        
        final Color color = drawContext.getColor();
        return color.mix( Color.BLACK, 0.4f );
    }

    @Override
    public ClipModel getView() {
        return this.getBackgroundModel();
    }

}
