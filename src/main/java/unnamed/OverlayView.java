package unnamed;

/**
 * A lane view that shows overlays above its clips.
 */
public interface OverlayView extends ClipModel {
}
