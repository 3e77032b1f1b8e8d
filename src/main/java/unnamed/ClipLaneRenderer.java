package unnamed;

public abstract class ClipLaneRenderer {
}
