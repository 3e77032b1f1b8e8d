package unnamed;

/** Where the transport takes its tempo and position from. */
public enum SyncSource {
   /**
    * The transport uses its own tempo and position.
    */
   INTERNAL,
   /**
    * The transport follows an incoming MIDI clock.
    */
   MIDI_CLOCK
}
