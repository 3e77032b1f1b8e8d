package unnamed;

/**
 * An item that covers a region of a clip's cell, such as a loop or a selection.
 */
public interface RegionItem extends HitItem {
}
