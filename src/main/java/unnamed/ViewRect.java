/*
 * Lane rectangle whose bounds are taken from its owner's parent rather than stored locally.
 */
package unnamed;

public class ViewRect extends LaneRect {

    public ViewRect(SplitLane splitLane, double x, double y, double width, double height) {
        super(splitLane, x, y, width, height);
    }

    @Override
    public ViewBounds getBounds() {
        return getOwner()
                .getParent()
                .getBounds();
    }
}
