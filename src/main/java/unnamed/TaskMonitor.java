package unnamed;

/**
 * Watches a recurring task: each pass is bracketed by begin and end, and a pass that takes longer
 * than the allowed time is reported on standard error.
 */
public class TaskMonitor {

    public TaskMonitor(String name, int maxMillis) {
        this.name = name;
        // The multiplication is done in long: 2500 ms gives 2,500,000,000 ns, which is beyond int
        // range.
        this.maxNanos = maxMillis * 1_000_000L;
    }

    public void begin() {
        start.set(System.nanoTime());
    }

    public void end() {
        // Calling end without begin on a thread starts the clock at this call, so the elapsed time
        // is near zero and nothing is reported.
        long elapsed = System.nanoTime() - start.get();
        if (elapsed > maxNanos) {
            System.err.println("Warning: " + name + " took " + elapsed / 1_000_000L + " ms");
        }
    }

    private final String name;
    private final long maxNanos;
    /** Start time of the current pass, per thread, since one monitor may serve several threads. */
    private final ThreadLocal<Long> start = ThreadLocal.withInitial(System::nanoTime);
}
