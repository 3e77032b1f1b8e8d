package unnamed;

/**
 * Told of a drag of the pointer over a lane: each move, and the release that ends it, at the
 * pointer's position with the state of its buttons.
 */
public interface DragListener {
    void onDrag(double x, double y, ButtonState buttons);

    /**
     * Gets the release position, which may differ from the last onDrag.
     */
    void onDragEnd(double x, double y, ButtonState buttons);
}
