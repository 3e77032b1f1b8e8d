package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A list value backed by an ArrayList. */
public class ArrayListValue implements ListValue {

    public void add(Object item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
    }

    /** The live list of items; callers cast it to the item type they hold. */
    public List<?> getItems() {
        return items;
    }

    @Override
    public List<?> getValue() {
        // A read-only view over the same list: it shows later changes but refuses writes.
        return Collections.unmodifiableList(items);
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    private final List<Object> items = new ArrayList<>();
}
