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
     * True when the slot's filter shapes the audio's level.
     */
    boolean isEnabled();

    DisplayMode getMode();

    /**
     * True when the filter silences values below the threshold rather than above.
     */
    boolean isInverted();

    /**
     * The level the filter compares against. isInverted decides which side is silenced.
     */
    double getThreshold();

    /**
     * Where the slot's content starts, in beats from the clip start.
     */
    double getOffset();

    /**
     * The shift from a content position to the gain envelope's time.
     */
    double getTimeOffset();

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

    /** How the filtered clip's content is drawn: its grid offset. */
    ClipDrawing getDrawing();

    /**
     * True when the slot fades in or out: a fade-in of any length other than zero, or a fade-out.
     */
    default boolean hasFades() {
        // A fade-in counts when negative too, as a crossfade, but a fade-out counts only when
        // positive. Example: fade-in -0.5 with fade-out 0 gives true.
        return getFadeInLength() != 0.0 || getFadeOutLength() > 0.0;
    }

    /**
     * The lane row that holds the slot.
     */
    ItemContainer getContainer();

    /**
     * True when the clip is the one focused in this slot.
     */
    boolean isFocused(ClipItem clip);
}
