package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.DoublePoint;

/**
 * A renderer that draws regions of clip cells: whether a point lies in one, and its bounds. A
 * region spans the rows from startY to endY.
 */
public interface RegionRenderer {
    /**
     * True when the point falls inside the region as drawn in the clip's cell between startY and
     * endY.
     */
    boolean hitsRegion(DoublePoint point, RegionItem region, ItemModel model, ItemFilter filter, ClipItem clip,
            double time, int index, double startY, double endY);

    /**
     * The area the region covers in the clip's cell between startY and endY.
     */
    DoubleRectangle computeRegionBounds(RegionItem region, ItemModel model, ItemFilter filter, ClipItem clip,
            double time, int index, double startY, double endY);
}
