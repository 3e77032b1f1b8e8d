package unnamed;

/**
 * A class whose objects take the role TrackRowItem.
 */
public interface TrackRowItemType
{
}
