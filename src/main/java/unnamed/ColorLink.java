package unnamed;

/**
 * A colour that may depend on the background it is shown on; theme colour properties hold these.
 */
public interface ColorLink {

    /**
     * The colour as shown over the given background colour.
     */
    Color resolveColor(Color background);
}
