package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Message boxes: a message (a localisation key and its arguments) over an owner window or context,
 * with one button per action. The window layer has no screen, so a box is kept in the list of
 * showing boxes until one of its buttons is pressed ({@link Box#press}); pressing closes it and
 * runs that button's action.
 */
public class MessageDialogs {

   public enum Kind {
      MESSAGE,
      WARNING,
      ERROR,
      CONFIRMATION
   }

   /**
    * Shared by all boxes; every access locks on this list.
    */
   private static final List<Box> showing = new ArrayList<>();

   /** One message box; its buttons are its actions in the order given (a null action just closes). */
   public static final class Box implements AppDialog {
      private final Kind kind;
      private final Object owner;
      private final String key;
      private final Object[] args;
      private final List<Runnable> actions;

      Box(final Kind kind, final Object owner, final String key, final Object[] args, final Runnable... actions) {
         this.kind = kind;
         this.owner = owner;
         this.key = key;
         // Copied in here and again out in getArgs, so no caller can change a shown box's
         // arguments.
         this.args = args == null ? new Object[0] : args.clone();
         // Arrays.asList keeps null entries; a null action makes a button that only closes.
         this.actions = Collections.unmodifiableList(Arrays.asList(actions));
      }

      public Kind getKind() {
         return kind;
      }

      public Object getOwner() {
         return owner;
      }

      public String getKey() {
         return key;
      }

      public Object[] getArgs() {
         return args.clone();
      }

      public int getButtonCount() {
         return actions.size();
      }

      /** Presses the button at the index: the box closes, then the button's action runs. */
      public void press(final int index) {
         // Looked up before closing, so a bad index throws while the box stays showing.
         final Runnable action = actions.get(index);
         // Closed before the action runs, so an action that opens another box already sees this
         // one gone.
         close();
         if (action != null) {
            action.run();
         }
      }

      @Override
      public void close() {
         synchronized (showing) {
            showing.remove(this);
         }
      }
   }

   static Box open(final Box box) {
      synchronized (showing) {
         showing.add(box);
      }
      return box;
   }

   /** The boxes shown and not yet answered, oldest first. */
   public static List<Box> getShowing() {
      synchronized (showing) {
         // A copy, so callers can iterate and press boxes (which removes them from the list)
         // without holding the lock.
         return new ArrayList<>(showing);
      }
   }

   /** An error with one OK button, which runs the callback. */
   public static Box showError(final Object owner, final String key, final Object[] args, final Runnable onOk) {
      return open(new Box(Kind.ERROR, owner, key, args, onOk));
   }

   /** A warning with one OK button, which runs the callback; the detail text is kept as the last argument. */
   public static Box showWarning(final Object owner, final String key, final Object[] args, final Runnable onOk,
         final String detail) {
      // E.g. args {a, b} and detail d give {a, b, d}; null args give {d}.
      final Object[] all = args == null ? new Object[] {detail} : Arrays.copyOf(args, args.length + 1);
      all[all.length - 1] = detail;
      return open(new Box(Kind.WARNING, owner, key, all, onOk));
   }

   /** A question with OK (runs the action) and Cancel (does nothing). */
   public static Box showConfirmation(final Object owner, final String key, final Runnable onOk) {
      // The null second action is the Cancel button: it closes and runs nothing.
      return open(new Box(Kind.CONFIRMATION, owner, key, null, onOk, null));
   }

   /** A question with one button per action, in the order given. */
   public static Box show(final Object owner, final String key, final Object[] args, final Runnable... actions) {
      // With no actions the box has no buttons; only close removes it.
      return open(new Box(Kind.CONFIRMATION, owner, key, args, actions));
   }
}
