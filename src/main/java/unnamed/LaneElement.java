package unnamed;

/**
 * An element of a lane, such as a clip, together with its drawing context.
 */
public interface LaneElement extends DrawContext {
    Color getColor();
}
