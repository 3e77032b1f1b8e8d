package unnamed;

/**
 * The kind of item a lane edits.
 */
public interface ItemDescriptor {
}
