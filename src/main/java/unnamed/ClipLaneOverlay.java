package unnamed;

public abstract class ClipLaneOverlay {
}
