package unnamed;

/**
 * What the application hands out for playing an instrument.
 */
public class InstrumentHandle {
}
