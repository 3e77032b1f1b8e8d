package unnamed;

/**
 * A clip slot as a lane paints it.
 */
public interface ItemFilter extends PaintContext {
}
