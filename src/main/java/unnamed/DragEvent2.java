package unnamed;

/**
 * The drag in progress in a lane, handed to the renderers while they draw its range.
 */
public interface DragEvent2 {
}
