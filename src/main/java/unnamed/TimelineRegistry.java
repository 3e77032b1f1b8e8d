package unnamed;

/** The shared timelines of a document (SharedTimelineDescriptor). */
public class TimelineRegistry extends TimelineRegistryBase {
}
