package unnamed;

/**
 * An action on a note of a note container, telling a note listener what it does.
 */
public class NoteAction {
   private final NoteContainer container;
   private final Note note;
   private final NoteListener listener;

   /**
    * The three references are kept as given; none is checked for null.
    */
   public NoteAction(final NoteContainer container, final Note note, final NoteListener listener) {
      this.container = container;
      this.note = note;
      this.listener = listener;
   }

   public NoteContainer getContainer() {
      return container;
   }

   public Note getNote() {
      return note;
   }

   public NoteListener getListener() {
      return listener;
   }
}
