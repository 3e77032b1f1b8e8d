package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The classes of the program's panels (ViewFactory), by name. */
public class ViewRegistry {

    /**
     * A second class of the same name replaces the first but keeps the first one's place in the
     * order.
     */
    public synchronized void register(ViewFactory view) {
        views.put(view.getName(), view);
    }

    /** The panel class of that name, or null. */
    public synchronized ViewFactory find(String name) {
        return views.get(name);
    }

    public synchronized List<ViewFactory> getViews() {
        // A copy in registration order, so callers can iterate without holding the lock.
        return new ArrayList<>(views.values());
    }

    private final Map<String, ViewFactory> views = new LinkedHashMap<>();
}
