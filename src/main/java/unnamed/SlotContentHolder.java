package unnamed;

/**
 * A clip-launcher slot as a painter sees it: it holds the content painted in it.
 */
public interface SlotContentHolder {
    /**
     * The content painted in the slot.
     */
    PaintContext getContent();
}
