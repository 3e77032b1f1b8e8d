package unnamed;

/**
 * What a renderer needs to colour an item: the colour of its track.
 */
public interface DrawContext {
    Color getTrackColor();
}
