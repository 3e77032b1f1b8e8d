package unnamed;

/**
 * A lane view whose background is painted under its clips.
 */
public interface BackgroundModel extends ClipModel {
}
