package unnamed;

public abstract class AbstractRangePainter {
}
