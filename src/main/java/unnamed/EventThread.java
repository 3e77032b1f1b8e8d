package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The application's event thread, to which other threads hand work. The application implements
 * this and installs itself with setCurrent when it starts.
 */
public interface EventThread {

    static EventThread current() {
        // Null until setCurrent has been called.
        return Installed.current.get();
    }

    /**
     * A later call replaces the earlier thread; the reference is atomic, so every thread sees the
     * newest one.
     */
    static void setCurrent(EventThread eventThread) {
        Installed.current.set(eventThread);
    }

    boolean isEventThread();

    /** Queues the task to run later on the event thread. */
    void invokeLater(Runnable task);

    /**
     * Runs the task on the event thread and returns when it has run; on the event thread itself
     * the task runs at once.
     */
    void invokeAndWait(Runnable task);

    /**
     * Interface fields are always public, static and final. This holder keeps the reference
     * private and settable.
     */
    final class Installed {
        private static final AtomicReference<EventThread> current = new AtomicReference<>();

        private Installed() {
        }
    }
}
