package unnamed;

/**
 * The selection of a lane: which items are selected and which one has the focus.
 */
public interface SelectionModel {
    boolean isSelected(Object item);

    /**
     * The focused item.
     */
    Focus focused();

    /**
     * Holds the focused item, or null when nothing has the focus.
     */
    interface Focus {
        Object getValue();
    }
}
