package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Rect;
import com.drarovan.graphics.Context;

import java.util.List;

/**
 * Clip lane renderer that dims its colors while its layer window is inactive.
 */
public class DimmableView extends ClipLaneRenderer {

    /**
     * Stored only; nothing here reads it to skip painting.
     */
    private boolean visible = true;
    private final LayerWindow layerWindow;
    private boolean enabled = true;

    public DimmableView(final Context context, final LayerWindow layerWindow, final BindingHost view,
            final LaneContext data, final LaneSection section,
            final LaneTheme themeInfo, final Rect range, final boolean rebuild,
            final List hitData,
            final boolean paintBackground, final ViewTheme theme) {
        super(context, view, data, section, themeInfo, range, rebuild, hitData,
                paintBackground, theme, 0, (int) view.getHeight());
        assert Asserts.check(layerWindow != null);
        this.layerWindow = layerWindow;
    }

    @Override
    public Color getDimmedColor(final boolean beatLevel, final boolean hitClip,
            final PaintContext paintContext, final DrawContext drawContext) {
        Color color = super.getDimmedColor(beatLevel, hitClip, paintContext, drawContext);
        // While the layer window is inactive, colours are blended 60% toward the view background.
        if (!this.layerWindow.isActive()) {
            final BindingHost hitTestContext = getView();
            final Color background2 = hitTestContext.getBackground().resolve(hitTestContext);
            color = color.mix(background2, 0.6f);
        }
        return color;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

}
