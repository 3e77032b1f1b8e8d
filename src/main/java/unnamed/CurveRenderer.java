package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.DoublePoint;

/**
 * A renderer that draws shapes: whether a point lies in one of their elements, and its bounds.
 */
public interface CurveRenderer {
    /**
     * Hit test of point against the element at index of a shape placed at time, value and
     * duration.
     */
    boolean containsPoint(Object valueObject, PaintContext context, LaneElement selectionState, double time,
            double value, double duration, int index, DoublePoint point);

    /**
     * Bounds of the element at index, for the same placement the hit test takes.
     */
    DoubleRectangle computeShapeBounds(PaintContext shape, LaneElement group, int index, double time, double value,
            double duration);
}
