package unnamed;

/**
 * Yes/no questions over a window: the first button accepts, the second rejects (see
 * {@link MessageDialogs} for how boxes are kept and answered).
 */
public class ConfirmDialogs {

   public static MessageDialogs.Box show(final Object window, final String key, final Object[] args,
         final Runnable onAccept, final Runnable onReject) {
      // onAccept goes with the first button and onReject with the second.
      return MessageDialogs.show(window, key, args, onAccept, onReject);
   }
}
