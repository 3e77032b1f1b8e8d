package unnamed;

/**
 * A painter of the items of a lane overlay: each item's block, and what goes below or above a
 * layer at a point. (The first commit calls it OverlayPainter, a name its class of item-body
 * painters also has.)
 */
public interface LayerPainter {
    /**
     * paintBelow and paintAbove take the same point and layer; one draws under it, one over it.
     */
    void paintBelow(double x, double y, PaintLayer layer);

    void paintAbove(double x, double y, PaintLayer layer);

    void paintEvent(ItemBounds item, double position, boolean highlighted);
}
