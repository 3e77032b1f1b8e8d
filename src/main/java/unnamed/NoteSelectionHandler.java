/*
 * Turns pointer input on a NoteActivityLane into note previews. A press selects and plays the note
 * under the pointer, a drag moves to whichever note is now under it, and a release stops the held
 * note.
 */
package unnamed;

import java.util.List;

class NoteSelectionHandler extends PointerDragHandler
{
   final NoteActivityLane owner;

   protected NoteSelectionHandler(NoteActivityLane owner) {
      this.owner = owner;
   }

   public void onPress(PressEvent event) {
      super.onPress(event);
      int note = this.owner.noteAtY(event.getY());
      // The lane's selection model is updated before the note starts sounding.
      this.owner.selectionModel.select(note);
      this.owner.selectNote(note);
      List focusTargets = this.owner.getWindow().findAll(FocusableView.class);
      // Focus goes to the first focusable view found in the window, if there is one.
      if (focusTargets.size() > 0) {
         ((FocusableView)focusTargets.get(0)).focus();
      }

   }

   public boolean isExclusive() {
      return true;
   }

   public void onDrag(DragEvent event) {
      super.onDrag(event);
      int note = this.owner.noteAtY(event.getY());
      // selectNote ignores the same note, so small moves within a row send nothing.
      this.owner.selectNote(note);
   }

   public void onRelease(ReleaseEvent event) {
      super.onRelease(event);
      this.owner.releaseNote();
   }
}
