package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered collection of the application's items (open documents, their order, profiles). Its
 * listeners are told of each item added and each item about to be removed.
 */
public class ObservableCollection implements ListValue, Iterable {

    /**
     * Duplicates are allowed; order is insertion order unless an index is given.
     */
    private final List<Object> items = new ArrayList<>();
    private final List<ListChangeAdapter> listeners = new ArrayList<>();

    public void addListener(ListChangeAdapter listener) {
        listeners.add(listener);
    }

    public void add(Object item) {
        add(items.size(), item);
    }

    public void add(int index, Object item) {
        // An index outside 0..size throws before any listener is told.
        items.add(index, item);
        // Listeners are iterated over a copy, so a listener may add or remove listeners while
        // being told.
        for (ListChangeAdapter listener : new ArrayList<>(listeners)) {
            listener.insertedItem(this, item, index);
        }
    }

    public boolean remove(Object item) {
        // Only the first equal item is removed.
        int index = items.indexOf(item);
        if (index < 0) {
            return false;
        }
        // Listeners are told before the removal, while the item still sits at the reported index.
        for (ListChangeAdapter listener : new ArrayList<>(listeners)) {
            listener.aboutToRemoveItem(this, item, index);
        }
        items.remove(index);
        return true;
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public int indexOf(Object item) {
        return items.indexOf(item);
    }

    public Object get(int index) {
        return items.get(index);
    }

    public Object itemAt(int index) {
        return items.get(index);
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    public int count() {
        return items.size();
    }

    public int size() {
        return items.size();
    }

    @Override
    public int getSize() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * The items as they are now; later changes do not show in the returned list. It is untyped:
     * callers read it as a list of the kind of item they keep here.
     */
    public List asList() {
        // A fresh copy on each call, so changing it leaves the collection as it is.
        return new ArrayList<>(items);
    }

    public List getAll() {
        return asList();
    }

    @Override
    public List<?> getValue() {
        // A live read-only view, unlike asList: it follows later changes.
        return Collections.unmodifiableList(items);
    }

    @Override
    public Iterator<Object> iterator() {
        // Iterates a snapshot, so the collection may change during the loop; remove on this
        // iterator changes only the copy.
        return asList().iterator();
    }
}
