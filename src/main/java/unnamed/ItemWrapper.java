package unnamed;

/**
 * An item as another stands for it (a copy of it, or a part of it) that a hit test found.
 */
public interface ItemWrapper {
    /**
     * The item this copy or part stands for.
     */
    HitItem getItem();
}
