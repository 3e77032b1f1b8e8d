package unnamed;

/**
 * An instrument of a document that the user can play.
 */
public class Instrument {
}
