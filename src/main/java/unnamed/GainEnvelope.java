package unnamed;

/**
 * A clip's gain envelope over time.
 */
public interface GainEnvelope {
    /**
     * Nothing here rules out zero points; guard before indexing.
     */
    int getPointCount();

    /**
     * The value at the position; at a jump, the value just before it when before is true.
     */
    double valueAt(double position, boolean before);

    LevelScale getScale();
}
