package unnamed;

/**
 * Plain notices with one OK button that runs the callback (see {@link MessageDialogs}).
 */
public class Alerts {

   /**
    * key, args, owner and onOk pass through to the box unchanged; only the kind is fixed.
    */
   public static MessageDialogs.Box showMessage(final Object owner, final String key, final Object[] args,
         final Runnable onOk) {
      return MessageDialogs.open(new MessageDialogs.Box(MessageDialogs.Kind.MESSAGE, owner, key, args, onOk));
   }
}
