package unnamed;

/**
 * An object in the role TrackRowItem; its class is a TrackRowItemType. The generated bases hand an object out
 * under each of its roles (asTrackRowItem, getTrackRowItemType).
 */
public interface TrackRowItem
{
}
