package unnamed;

import com.drarovan.base.geom.Region;

/**
 * A painter that a lane's paint pass hands its clips and items to, one after the other, and asks
 * which of them a region covers; T is the type of the items' clip content.
 */
public interface LaneItemPainter<T> {
    /**
     * Called before a pass starts.
     */
    void reset();

    /**
     * Set before drawing; the lane and column index also reach the draw and hit-test calls.
     */
    void setOffsets(double offs0px, double offs3px, int laneIndex, int columnIndex);

    /**
     * Takes the same borders and drag flags as intersects, so a hit test can match the shape as
     * drawn.
     */
    void drawBatch(NoteBatch paintInfo, ItemGroup item, LaneElement el, double laneContentTop, double borderLeftW,
            double borderRightW, double borderTopH, double borderBottomH, double contentOffset, int laneIndex,
            boolean dragResizeLeft, boolean dragResizeRight, boolean isDraggedPlaceholder, boolean isDragImplantHere,
            boolean isLive, boolean isUserSelected);

    /**
     * Takes a ClipItem and its timeline, where drawBatch takes a batch and a lane element.
     */
    void drawItems(ItemModel timeline, ItemFilter itemFilter, ClipItem item, double laneContentTop,
            double borderLeftW, double borderRightW, double borderTopH, double borderBottomH, double contentOffset,
            int laneIndex, boolean dragResizeLeft, boolean dragResizeRight, boolean isDraggedPlaceholder,
            boolean isDragImplantHere, boolean isLive, boolean isUserSelected);

    /**
     * True when the region covers the item as drawBatch would draw it with the same arguments.
     */
    boolean intersects(Region rect, NoteBatch paintInfo, T clipItem, LaneElement el, double laneContentTop,
            double borderLeftW, double borderRightW, double borderTopH, double borderBottomH, int laneIndex,
            boolean dragResizeLeft, boolean dragResizeRight, boolean isDraggedPlaceholder, boolean isDragImplantHere,
            boolean isLive, boolean isUserSelected);
}
