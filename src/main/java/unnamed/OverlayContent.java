package unnamed;

public interface OverlayContent {
}
