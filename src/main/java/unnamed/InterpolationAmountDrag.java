/*
 * Mouse-drag operation that changes the interpolation amount of one automation event by vertical
 * movement. setEvent anchors the event and opens an edit on the lane model's interpolation editor.
 * Each drag adds a scaled vertical delta to a running total, hands it to the editor and repaints
 * the lane view. finish commits the edit and cancel discards it, and both drop the event. The
 * operation reports itself as not undoable.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.DoublePoint;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class InterpolationAmountDrag extends DragOperation {
   private final InterpolationEditor editor;
   public double amount;
   private AutomationEvent event;
   private List selectedEvents;
   private double pendingDelta;
   private boolean isRelative;
   private AutomationLaneView controller;
   private EventList eventSource;
   static final boolean $assertionsDisabled = !InterpolationAmountDrag.class.desiredAssertionStatus();

   public InterpolationAmountDrag(AutomationLaneView view, EventList events, DoublePoint point, double value, boolean relative) {
      if (!$assertionsDisabled && !Asserts.check(view != null)) {
         throw new AssertionError();
      } else if (!$assertionsDisabled && !Asserts.check(events != null)) {
         throw new AssertionError();
      } else {
         this.controller = view;
         this.editor = view.getModel().getInterpolationEditor();
         this.eventSource = events;
         this.isRelative = relative;
         // The amount is the lane value under the pointer's y position at the moment the drag
         // starts.
         this.amount = view.valueAt(point.getY());
      }
   }

   @Override
   public boolean isUndoable() {
      return false;
   }

   @Override
   public String getDisplayName() {
      return "Adjust Automation Event Interpolation Amount";
   }

   @Override
   public String getHelpText() {
      return null;
   }

   @Override
   public Set getDependencies() {
      return Collections.emptySet();
   }

   @Override
   public com.drarovan.windowing_system.MouseCursor getCategory() {
      return com.drarovan.windowing_system.StandardMouseCursor.ARROW;
   }

   public void setEvent(PointerEvent pointerEvent, AutomationEvent event, List events) {
      if (!$assertionsDisabled && !Asserts.check(event != null)) {
         throw new AssertionError();
      } else {
         this.event = event;
         // The adjustment always acts on a one-element list holding just this event, not on the
         // passed list.
         this.selectedEvents = Collections.singletonList(event);
         this.editor.setAnchorEvent(event);
         this.editor.beginEdit();
         // pendingDelta is passed as the current accumulated value, which is 0 for a fresh
         // instance.
         this.editor.startAdjust(this.selectedEvents, this.event, this.pendingDelta, this.isRelative);
      }
   }

   @Override
   protected boolean supportsDrag() {
      return true;
   }

   @Override
   public void finish() {
      this.editor.commitEdit();
      this.event = null;
      this.selectedEvents = null;
   }

   @Override
   public void cancel() {
      this.editor.cancelEdit();
      this.event = null;
      this.selectedEvents = null;
   }

   @Override
   public void drag(DragEvent dragEvent) {
      // The editor always receives the total since the drag began, not the latest step.
      this.pendingDelta = this.pendingDelta + this.computeDelta(dragEvent);
      this.editor.setDelta(this.pendingDelta);
      this.controller.repaint();
   }

   private double computeDelta(DragEvent dragEvent) {
      int direction = 1;
      List events = this.eventSource.getEvents();
      int index = events.indexOf(this.event);
      // If the next event in the list has a higher value, dragging is reversed. If the event is
      // not in the list or is last, the direction stays 1.
      if (index != -1 && events.size() > index + 1 && ((AutomationEvent)events.get(index + 1)).getValue() > this.event.getValue()) {
         direction = -1;
      }

      // finer steps while the fine-adjust modifier is held
      double divisor = dragEvent.getModifiers().isFineAdjust() ? 1000.0 : 100.0;
      // Example: deltaY 50 with a higher next event and no modifier gives 50 / (-100) = -0.5. With
      // the fine-adjust modifier it gives -0.05.
      return dragEvent.getDeltaY() / (direction * divisor);
   }

   @Override
   public com.drarovan.windowing_system.MouseCursor getHoverCursor() {
      return com.drarovan.flt.app.Application.ADJUST_CURSOR;
   }

   @Override
   public void setEventObject(PointerEvent pointerEvent, Object event, List events) {
      this.setEvent(pointerEvent, (AutomationEvent)event, events);
   }
}
