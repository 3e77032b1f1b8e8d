package unnamed;

/**
 * What a lane's paint pass hands each item painter about the pass it is in.
 */
public interface PaintInfo {
}
