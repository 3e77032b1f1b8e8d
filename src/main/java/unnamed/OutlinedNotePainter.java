/*
 * Paints notes as solid blocks that start 2 pixels below the view top, colored from the clip or
 * from an override color. paint draws the base content and then one extra rectangle. finish
 * flushes pending rendering before the base finish runs. setOverrideColor changes the color scheme
 * for later paintNote calls.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class OutlinedNotePainter extends AbstractNotePainter  {

    final int inset = 2;
    private Color overrideColor;
    private final boolean outlined;

    public OutlinedNotePainter(
        Context graphics, 
        ClipModel view, 
        LaneContext laneContext, 
        LaneTheme theme, 
        LongRectangle bounds, 
        boolean outlined
    )
    {
        super(graphics, view, laneContext, theme, bounds);
        this.outlined = outlined;
    }

    @Override
    protected boolean isSolid()
    {
        return true;
    }

    @Override
    protected boolean isOutlined()
    {
        return outlined;
    }

    @Override
    public void paint(double x, double y, int width, int height)
    {
        super.paint(x, y, width, height);
        long top = 4L;
        // Passes 4 and the view height less 2 and less that 4, so a 40-pixel view gives 34.
        paintRect(x, y, top, (int)((long)getView().getHeight() - 2L - top));
    }

    @Override
    public void finish()
    {
        // The flush runs before the base class finishes.
        flushRender();
        super.finish();
    }

    @Override
    protected void paintNote(
        Context graphics, 
        ItemModel model, 
        ItemFilter filter, 
        ClipItem clip, 
        int channel, 
        double x, 
        double y, 
        double width, 
        double height, 
        double start, 
        double end, 
        boolean selected, 
        boolean muted, 
        boolean hovered, 
        boolean first, 
        boolean last, 
        DoubleRectangle clipRect
    )
    {
        Color clipColor = clip.getColor();
        // With an override color the clip color becomes the outline, otherwise a darkened clip color is used
        paintNote(graphics, model, filter, clip, channel, x, y, width, height, clipRect, overrideColor != null ? overrideColor : clipColor, overrideColor != null ? clipColor : clipColor.mix(Color.BLACK, 0.65F));
    }

    @Override
    protected double computeDrawValue(Object item, double position, PaintContext paintContext, DrawContext drawContext)
    {
        // Notes always start 2 pixels down, and computeHeight subtracts the same 2, so every note
        // ends at the view's bottom edge.
        return 2.0;
    }

    @Override
    protected double computeHeight(Object item, double position)
    {
        ClipModel view = getView();
        assert Asserts.check(view != null);
        return (double)view.getHeight() - 2L;
    }

    public void setOverrideColor(Color overrideColor)
    {
        this.overrideColor = overrideColor;
    }
}
