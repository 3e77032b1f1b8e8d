/*
 * Renders a velocity lane as bars. Each item's y comes from mapping its velocity into the view
 * height, with a margin of four velocity units above the maximum and below the minimum. Each bar
 * is filled with the item's colour mixed 40% toward black. The velocity range is fixed at
 * construction, and the maximum must not be below the minimum.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;

public class VelocityLaneRenderer extends BaseNoteRenderer {
    private int maxVelocity;

	private int minVelocity;

    public VelocityLaneRenderer(Context context, ClipModel model, LaneContext laneContext, LaneTheme theme, int minVelocity, int maxVelocity, LongRectangle geometry) {
        super(context, model, laneContext, theme, geometry);
        assert Asserts.check(maxVelocity >= minVelocity);
        this.minVelocity = minVelocity;
        this.maxVelocity = maxVelocity;
    }


    @Override
    protected void drawItem(Context graphics, ItemGroup barData, BarLaneElement item, int indexInBatch, double x, double y, double width, double height,
            double zPos, boolean isHit, boolean isHover, boolean isSelected, boolean isActive, boolean endsInGroup, DoubleRectangle hint) {
        assert Asserts.check(graphics != null);
        assert Asserts.check(barData != null);
        
        // The bar is filled from the hint rectangle that computeBounds produced, raised half a
        // pixel; an empty rectangle draws nothing.
        Color paintColor = item.getColor().mix(Color.BLACK, 0.4f);

        DoubleRectangle itemBounds = new DoubleRectangle(hint.getX(), hint.getY() - 0.5, hint.getWidth(), hint.getHeight());

        if (itemBounds.isEmpty()) {
            return;
        }

        graphics.setColor(paintColor);
        graphics.rectangle(itemBounds);
        graphics.fill();

    }

    @Override
    protected DoubleRectangle computeBounds(PaintContext paintContext, LaneElement laneElement, long indexInBatch, double stackStart, double absStart, double ignore_length) {
        // Returns a new rectangle with the same values as the base class result, so the caller
        // gets its own instance.
        DoubleRectangle hint = super.computeBounds(paintContext, laneElement, indexInBatch, stackStart, absStart, ignore_length);

        return new DoubleRectangle(hint.getX(), hint.getY(), hint.getWidth(), hint.getHeight());
    }

    @Override
    protected double computeDrawValue(Object item, double absTime, PaintContext tCtx, DrawContext dCtx) {
        assert Asserts.check(item != null);
        // The velocity is read through getIndex and must lie within the constructor's range.
        int intValue = this.getIndex(item);
        assert Asserts.check(intValue >= minVelocity);
        assert Asserts.check(intValue <= maxVelocity);
        // With min 0 and max 127, minV is -4 and the divisor is 135, so in a 100-pixel view
        // velocity 127 maps to about 2.96 and velocity 0 to about 97.04 before snapping; higher
        // velocities sit nearer the top.
        int borderIt = 4;
        int minV = minVelocity - borderIt;
        int maxV = (maxVelocity + borderIt) - minV;

        double height = this.getView().getLength();
        double v = height - ((height * (intValue - minV)) / maxV);
        v = CoordUtils.snap(v);
        return v;
    }

    
    @Override
    protected double computeHeight(Object item, double absTime) {
        // Every item's height is the view scale.
        return getScale();
    }
    
    
}
