package unnamed;

public abstract class ArrowShapePainter {
}
