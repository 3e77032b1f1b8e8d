package unnamed;

/**
 * The range of values a lane shows, from its bottom (minimum) to its top (maximum).
 */
public interface ClipRange extends ValueScale {
}
