package unnamed;

public abstract class LaneItemPainter {
}
