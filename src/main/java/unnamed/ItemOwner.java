package unnamed;

/**
 * What holds the shapes of a lane's items: their paint context.
 */
public interface ItemOwner {
    /**
     * The context the items' shapes are painted in.
     */
    PaintContext getPaintContext();
}
