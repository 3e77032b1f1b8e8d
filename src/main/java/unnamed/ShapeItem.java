package unnamed;

/**
 * A drawable item with a colour of its own.
 */
public interface ShapeItem extends DrawableItem {
    /**
     * The item's own colour, used in place of a theme colour.
     */
    Color getColor();
}
