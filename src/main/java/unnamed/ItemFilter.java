package unnamed;

/**
 * A clip slot as a lane paints it: the clip in its slot, its neighbours and the curve of its
 * fades.
 */
public interface ItemFilter extends PaintContext, ItemRef {
    /**
     * The slot this one is nested in, or null.
     */
    PaintContext getParent();

    /**
     * True when the element passes this slot's filter and is drawn at full strength.
     */
    boolean accepts(LaneElement element);

    Color getColor();

    /**
     * Where the loop starts, in beats from the clip start; negative when the clip starts inside
     * its loop.
     */
    double getLoopStart();

    /**
     * The slot this one plays the content of, or null.
     */
    ItemFilter getSource(boolean create);

    /**
     * The slot next to this one on the given side, or null.
     */
    ItemFilter getAdjacent(boolean left);

    /**
     * Walks the fade curve between start and end (times from clipStart) through the painter.
     */
    void render(LanePainter painter, double start, double end, double lineWidth, double clipStart);
}
