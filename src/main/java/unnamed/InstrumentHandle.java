package unnamed;

/**
 * What the application hands out for playing an instrument.
 */
public class InstrumentHandle {
   private final Instrument instrument;

   /**
    * The handle always returns the instrument it was built with.
    */
   public InstrumentHandle(final Instrument instrument) {
      this.instrument = instrument;
   }

   public Instrument getInstrument() {
      return instrument;
   }
}
