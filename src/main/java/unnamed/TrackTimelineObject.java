package unnamed;

/** A track as a timeline object: showing a range of it shows that time span on the track. */
public interface TrackTimelineObject extends TimelineObject
{
}
