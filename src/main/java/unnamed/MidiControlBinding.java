package unnamed;

/**
 * A control bound to a MIDI control: its channel, controller number and kind (the message type).
 */
public class MidiControlBinding extends ControlBinding {
   private final int channel;
   private final int controller;
   private final int kind;

   /**
    * Channel, controller and kind are kept as given, without any range check.
    */
   public MidiControlBinding(String userName, String sessionId, int channel, int controller, int kind) {
      super(userName, sessionId);
      this.channel = channel;
      this.controller = controller;
      this.kind = kind;
   }

   public int getChannel() {
      return channel;
   }

   public int getController() {
      return controller;
   }

   public int getKind() {
      return kind;
   }
}
