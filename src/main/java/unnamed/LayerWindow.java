package unnamed;

public interface LayerWindow {
}
