package unnamed;

/**
 * Follows the items of a to-many relationship of one object (ListRelationship.addObserver).
 */
public interface ItemObserver {
}
