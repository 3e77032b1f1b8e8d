package unnamed;

public interface RangeEventPainter {
}
