package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A control of a document that users map onto their controllers: each user and session binds it
 * to a control of his own ({@link ControlBinding}); the application then gives it the label and
 * the controller slot ({@link ControlTarget}) the user's preferences name for that control.
 */
public class MappableControl {
   private final List<ControlBinding> bindings = new ArrayList<>();
   /**
    * Starts empty rather than null.
    */
   private String label = "";
   private ControlTarget target;

   /** The binding this user made in this session; null when he made none. */
   public ControlBinding findBinding(String userName, String sessionId) {
      // The first match in insertion order wins, so a later duplicate binding is never returned.
      for (ControlBinding binding : bindings) {
         if (binding.isFor(userName, sessionId)) {
            return binding;
         }
      }
      return null;
   }

   public void setLabel(String label) {
      this.label = label;
   }

   /** Null when the control drives no slot. */
   public void setTarget(ControlTarget target) {
      this.target = target;
   }
}
