package unnamed;

/** A clip as a timeline object: showing a range of it shows that time span in the clip. */
public interface ClipTimelineObject extends TimelineObject
{
}
