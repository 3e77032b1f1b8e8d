/*
 * Drives an interpolation-amount drag over a fake automation lane whose valueAt maps y to 1 -
 * y/100. It checks how vertical drags change the grabbed event's interpolation amount, how Shift
 * alters the result, that each drag repaints, that cancel restores the starting amount and that
 * finish keeps the change.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.base.geom.DoublePoint;

class InterpolationAmountDragTest {

    static DragEvent dragBy(final double dy, final InputAction modifiers) {
        // Only the vertical offset dy and the modifiers vary; the other coordinates are zero.
        return new DragEnterEvent(WidgetsTest.WINDOW, 0, modifiers, false, Modifiers.NONE, 0, 0, 0, 0, 0, dy, null);
    }

    @Test
    void dragBendsTheAnchorEventTowardTheNextOneAndCancelRestoresIt() {
        final AutomationLaneModel model = new AutomationLaneModel();
        final int[] repaints = {0};
        final AutomationLaneView view = new AutomationLaneView() {
            public AutomationLaneModel getModel() { return model; }
            public double valueAt(final double y) { return 1 - y / 100; }
            public void repaint() { repaints[0]++; }
        };
        final AutomationEvent low = new AutomationEvent(0.2, 0.1), high = new AutomationEvent(0.8, 0);
        final List<AutomationEvent> events = List.of(low, high);

        final InterpolationAmountDrag drag = new InterpolationAmountDragAlt(view, () -> events, new DoublePoint(0, 25), 0, true);
        // The start point's y of 25 maps to 1 - 25/100 = 0.75.
        assertEquals(0.75, drag.amount, 1e-9);
        drag.setEventObject(null, low, events);
        // The next event lies higher, so dragging down (positive dy) lowers the amount.
        drag.drag(dragBy(50, InputAction.NONE));
        // A 50-pixel drag moves the amount by 50/100 = 0.5, from 0.1 to -0.4.
        assertEquals(0.1 - 0.5, low.getInterpolationAmount(), 1e-9);
        drag.drag(dragBy(50, InputAction.fromBits(InputAction.SHIFT)));
        // With Shift, the same 50-pixel drag leaves the amount at 0.1 - 0.55, only 0.05 beyond the
        // first result.
        assertEquals(0.1 - 0.55, low.getInterpolationAmount(), 1e-9);
        // Only the grabbed event changes; the next event keeps its amount.
        assertEquals(0, high.getInterpolationAmount());
        // Each drag repaints once.
        assertEquals(2, repaints[0]);
        drag.cancel();
        // Cancel puts back the amount the event had before the drag began.
        assertEquals(0.1, low.getInterpolationAmount(), 1e-9);

        final InterpolationAmountDrag up = new InterpolationAmountDrag(view, () -> events, new DoublePoint(0, 0), 0, true);
        up.setEventObject(null, high, events);
        up.drag(dragBy(20, InputAction.NONE));
        up.finish();
        // For the last event, a 20-pixel drag down raises the amount by 20/100 = 0.2, the opposite
        // direction to the first case, and finish keeps it.
        assertEquals(0.2, high.getInterpolationAmount(), 1e-9);
    }
}
