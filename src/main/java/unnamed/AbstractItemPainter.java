package unnamed;

public abstract class AbstractItemPainter {
}
