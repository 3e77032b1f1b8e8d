/*
 * Keeps a NoteActivityLane's activity array in step with device events: an active note stores its
 * velocity, an inactive one stores 0, and each accepted event repaints the lane.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

class NoteActivityListener implements ValueListener
{
   final NoteActivityLane owner;

   NoteActivityListener(NoteActivityLane owner) {
      this.owner = owner;
   }

   public void updateActivity(NoteActivityEvent event) {
      int note = event.getNote();

      assert Asserts.check(note >= 0 && note < this.owner.noteActivity.length);

      // Out-of-range notes are ignored even when assertions are off.
      if (note >= 0 && note < this.owner.noteActivity.length) {
         this.owner.noteActivity[note] = event.isActive() ? event.getVelocity() : 0.0F;
         this.owner.repaint();
      }

   }

   public void eventOccurred(Object event) {
      this.updateActivity((NoteActivityEvent)event);
   }
}
