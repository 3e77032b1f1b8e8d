package unnamed;

/**
 * What a renderer needs to colour an item: its own colour and the colour of its track.
 */
public interface DrawContext {
    /**
     * The item's own colour; getTrackColor gives its track's colour.
     */
    Color getColor();

    Color getTrackColor();
}
