package unnamed;

/**
 * A batch of notes drawn together.
 */
public interface NoteBatch {
}
