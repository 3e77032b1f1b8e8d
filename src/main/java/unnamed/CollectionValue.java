package unnamed;

import java.util.List;

/** A value holding a collection of items. */
public interface CollectionValue {

    /**
     * The number of items this value holds.
     */
    int getSize();

    /** The items in order; callers cast the list to the item type they hold. */
    List<?> getValue();
}
