package unnamed;

/**
 * A renderer whose items can be selected.
 */
public interface Selectable {
}
