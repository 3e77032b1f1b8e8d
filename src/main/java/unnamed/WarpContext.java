package unnamed;

/**
 * How a clip's audio lies on the timeline before warping: where its content starts and the tempo
 * its source was recorded at.
 */
public interface WarpContext {
    /**
     * The position (in beats) the clip's content starts at.
     */
    double getContentStart();

    /**
     * The source's own tempo in bpm.
     */
    double getSourceTempo();
}
