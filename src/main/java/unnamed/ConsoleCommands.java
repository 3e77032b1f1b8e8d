package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * The console's commands by scope ("global", "document", "window", "package"): each scope's
 * handler answers the command lines of its scope. The *Commands classes install them at start.
 */
public final class ConsoleCommands {

    private static final Map<String, BiConsumer<ConsoleOutput, String>> scopes = new LinkedHashMap<>();

    public static synchronized void register(String scope, BiConsumer<ConsoleOutput, String> handler) {
        // Registering a scope again replaces its handler and keeps the scope's first place in the
        // order.
        scopes.put(scope, handler);
    }

    public static synchronized List<String> getScopes() {
        // A copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(scopes.keySet());
    }

    /** Hands the command to its scope's handler; false when no handler has that scope. */
    public static boolean execute(String scope, ConsoleOutput out, String command) {
        BiConsumer<ConsoleOutput, String> handler;
        // Only the lookup is locked. The handler runs outside the lock, so a slow command does not
        // block register or other lookups.
        synchronized (ConsoleCommands.class) {
            handler = scopes.get(scope);
        }
        if (handler == null) {
            return false;
        }
        handler.accept(out, command);
        return true;
    }

    private ConsoleCommands() {
    }
}
