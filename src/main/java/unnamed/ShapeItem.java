package unnamed;

public interface ShapeItem {
}
