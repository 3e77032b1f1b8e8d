package unnamed;

/**
 * The window of a timeline layer.
 */
public interface LayerWindow {
    /**
     * True while the layer is the one being edited.
     */
    boolean isActive();
}
