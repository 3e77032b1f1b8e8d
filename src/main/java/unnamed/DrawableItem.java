package unnamed;

public interface DrawableItem {
}
