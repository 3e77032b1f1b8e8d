package unnamed;

/**
 * What a hit test found inside a clip.
 */
public interface HitResult {
}
