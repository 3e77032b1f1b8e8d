package unnamed;

/**
 * The paint context of a shape that belongs to a lane rather than to one of its clips.
 */
public interface LanePaintContext extends PaintContext {
}
