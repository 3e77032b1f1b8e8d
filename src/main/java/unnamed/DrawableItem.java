package unnamed;

/**
 * An item of a lane that a renderer draws as a shape of its own.
 */
public interface DrawableItem {

    /**
     * The group the item is drawn in, or null.
     */
    ItemGroup getGroup();
}
