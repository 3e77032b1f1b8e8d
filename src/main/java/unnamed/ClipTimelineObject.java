package unnamed;

public class ClipTimelineObject {
}
