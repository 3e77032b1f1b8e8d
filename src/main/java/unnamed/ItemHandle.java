package unnamed;

/**
 * A handle of an item (to resize it, or to set a fade) that a hit test found.
 */
public interface ItemHandle {
    /**
     * The item whose size or fade the handle changes.
     */
    HitItem getItem();
}
