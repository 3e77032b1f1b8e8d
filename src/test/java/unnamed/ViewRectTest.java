/*
 * Places two rectangles with the same coordinates on a lane nested in another. ViewRect reports
 * the outer lane's y (20) and height (80), while LaneRect keeps its own height of 5.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ViewRectTest {

    @Test
    void aViewRectCoversTheLaneItsPartSplitsWhereALaneRectKeepsItsOwnBounds() {
        final SplitLane lane = new SplitLane(null, new ViewBounds(0, 20, 300, 80));
        final SplitLane lower = new SplitLane(lane, new ViewBounds(0, 60, 300, 40));

        final ViewBounds view = new ViewRect(lower, 10, 65, 20, 5).getBounds();
        final ViewBounds own = new LaneRect(lower, 10, 65, 20, 5).getBounds();

        assertEquals(80, view.getHeight());
        assertEquals(20, view.getY());
        assertEquals(5, own.getHeight());
    }
}
