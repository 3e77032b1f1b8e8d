package unnamed;

/**
 * What a hit test finds of an item: the item itself, or the handle (resize, fade...) under the
 * pointer.
 */
public enum HitMode {
    /**
     * ITEM is the default that HitTestVisitor starts with.
     */
    ITEM, HANDLE
}
