package unnamed;

public abstract class BaseLaneRenderer {
}
