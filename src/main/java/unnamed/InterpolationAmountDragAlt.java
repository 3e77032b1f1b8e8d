/*
 * A subclass of InterpolationAmountDrag that passes its constructor arguments straight through and
 * adds nothing else.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

public class InterpolationAmountDragAlt extends InterpolationAmountDrag {
   public InterpolationAmountDragAlt(AutomationLaneView view, EventList events, DoublePoint point, double value, boolean relative) {
      super(view, events, point, value, relative);
   }
}
