package unnamed;

/**
 * An item of a track that is drawn as an arrow shape.
 */
public interface TrackModel extends DrawableItem {
}
