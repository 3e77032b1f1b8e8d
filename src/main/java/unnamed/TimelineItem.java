package unnamed;

/**
 * An item placed on the timeline.
 */
public interface TimelineItem {
}
