package unnamed;

/**
 * A group of items drawn together.
 */
public interface ItemGroup {
}
