package unnamed;

/**
 * An item a hit test can find: it names the element of itself that was hit, in a group or in a
 * shape of an owner, as the mode asks (the item itself, a handle of it or a wrapper around it).
 */
public interface HitItem {
    Object findElement(ItemGroup group, int index, HitMode mode);

    /**
     * This form also receives the owner and the shape the group is drawn in.
     */
    Object findElement(ItemOwner owner, PaintContext shape, ItemGroup group, int index, HitMode mode);
}
